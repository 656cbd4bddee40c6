/*
 * Message whose text comes from Messages.unmatchedGenericSubscriptMessage and takes no arguments.
 */
package unnamed;

public class UnmatchedGenericSubscriptError extends MessageBase
{
	public UnmatchedGenericSubscriptError()
	{
		super(Messages.unmatchedGenericSubscriptMessage());
	}
}
