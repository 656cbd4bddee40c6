/*
 * Message built from three arguments, in order, with Messages.behaviourNotInAssemblyError.
 */
package unnamed;

public class TripleMessage extends MessageBase
{
    public TripleMessage()
    {
    }

    public TripleMessage(String arg1, String arg2, String arg3)
    {
        super(Messages.behaviourNotInAssemblyError(arg1, arg2, arg3));
    }
}
