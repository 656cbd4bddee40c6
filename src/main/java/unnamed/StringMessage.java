/*
 * Validation error carrying a plain message string passed to ValidationError.
 */
package unnamed;

public class StringMessage extends ValidationError
{
    public StringMessage()
    {
    }

    public StringMessage(String message)
    {
        super(message);
    }
}
