package unnamed;

public class TextMessage extends ScopeException
{
    public TextMessage()
    {
    }

    /**
     * Passes the scope name to ScopeException unchanged.
     */
    public TextMessage(String scopeName)
    {
        super(scopeName);
    }
}
