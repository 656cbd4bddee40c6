package unnamed;

public class InputFileError extends ScopeException
{
    public InputFileError()
    {
    }

    /**
     * Passes the scope name to ScopeException unchanged.
     */
    public InputFileError(String scopeName)
    {
        super(scopeName);
    }    
}
