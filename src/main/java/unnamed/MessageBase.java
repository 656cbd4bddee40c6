/*
 * Passes its message text straight to StringMessage; the shown subclasses build it through
 * Messages.
 */
package unnamed;

public class MessageBase extends StringMessage
{
    public MessageBase()
    {
    }

    public MessageBase(String message)
    {
        super(message);
    }
}
