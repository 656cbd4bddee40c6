package unnamed;

public class TextNode extends ScopeException
{
    public TextNode()
    {
    }

    /**
     * Passes the scope name to ScopeException unchanged.
     */
    public TextNode(String scopeName)
    {
        super(scopeName);
    }    
}
