/*
 * Message whose text comes from Messages.unmatchedEventReferenceMessage and takes no arguments.
 */
package unnamed;

public class UnmatchedEventReferenceError extends MessageBase
{
    public UnmatchedEventReferenceError()
    {
        super(Messages.unmatchedEventReferenceMessage());
    }
}
