package unnamed;

/**
 * Unchecked root of the program's exceptions and messages.
 */
public class ScopeException extends RuntimeException
    {
    public ScopeException()
        {
        }

    public ScopeException(String aMessage)
        {
        super(aMessage);
        }

    }
