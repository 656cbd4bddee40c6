/*
 * Message built from one argument with Messages.stateNotSourceError.
 */
package unnamed;

public class ReportMessageWithArg extends MessageBase
{
    public ReportMessageWithArg()
    {
    }

    public ReportMessageWithArg(String arg1)
    {
        super(Messages.stateNotSourceError(arg1));
    }
}
