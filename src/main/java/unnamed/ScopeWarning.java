/*
 * ScopeException subtype used for warnings, with optional message text.
 */
package unnamed;

public class ScopeWarning extends ScopeException
    {
    public ScopeWarning()
        {
        }

    public ScopeWarning(String aMessage)
        {
        super(aMessage);
        }

    }
