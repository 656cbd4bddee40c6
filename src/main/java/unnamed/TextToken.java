/*
 * Warning type that hands its text unchanged to ScopeWarning.
 */
package unnamed;

public class TextToken extends ScopeWarning
{
    public TextToken()
    {
    }

    public TextToken(String text)
    {
        super(text);
    }
}
