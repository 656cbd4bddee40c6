package unnamed;

public class PairCall extends MessageBase
{
	public PairCall()
	{
	}
	
	/**
	 * The arguments pass in order as included object and object name.
	 */
	public PairCall(String includedObject, String objectName)
	{
		super(Messages.objectInclusionError(includedObject, objectName));
	}
}
