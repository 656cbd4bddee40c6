/*
 * Message built from two arguments, in order, with Messages.missingObjectNameError.
 */
package unnamed;

public class ReportMessageWithTwoArgs extends MessageBase
{
    public ReportMessageWithTwoArgs()
    {
    }

    public ReportMessageWithTwoArgs(String arg1, String arg2)
    {
        super(Messages.missingObjectNameError(arg1, arg2));
    }
}
