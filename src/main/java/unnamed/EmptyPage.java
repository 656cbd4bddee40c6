package unnamed;

public class EmptyPage extends MessageBase
{
	/**
	 * The message text is fixed; no arguments feed into it.
	 */
	public EmptyPage()
	{
		super(Messages.unmatchedGenericSubscriptMessage());
	}
}
