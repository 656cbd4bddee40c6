package unnamed;

public class PairCall extends MessageBase
{
	public PairCall()
	{
	}
	
	/**
	 * The arguments pass in order as style and tag.
	 */
	public PairCall(String style, String tag)
	{
		super(Messages.objectInclusionError(style, tag));
	}
}
