package unnamed;

public class TextNode extends ScopeError
{
    public TextNode()
    {
    }

    /**
     * Passes the scope name to ScopeError unchanged.
     */
    public TextNode(String scopeName)
    {
        super(scopeName);
    }    
}
