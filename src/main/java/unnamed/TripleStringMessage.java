/*
 * StringMessage built from three arguments, in order, with Messages.eventValueSetError.
 */
package unnamed;

public class TripleStringMessage extends StringMessage
{
    public TripleStringMessage()
    {
    }

    public TripleStringMessage(String arg1, String arg2, String arg3)
    {
        super(Messages.eventValueSetError(arg1, arg2, arg3));
    }
}
