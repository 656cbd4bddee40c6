package unnamed;

public class ScopeWarning extends ScopeError
    {
    public ScopeWarning()
        {
        }

    public ScopeWarning(String aMessage)
        {
        super(aMessage);
        }

    }
