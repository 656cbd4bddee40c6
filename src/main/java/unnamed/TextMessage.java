package unnamed;

public class TextMessage extends ScopeError
{
    public TextMessage()
    {
    }

    /**
     * Passes the scope name to ScopeError unchanged.
     */
    public TextMessage(String scopeName)
    {
        super(scopeName);
    }
}
