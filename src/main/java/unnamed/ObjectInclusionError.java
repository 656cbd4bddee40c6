package unnamed;

public class ObjectInclusionError extends MessageBase
{
	public ObjectInclusionError()
	{
	}
	
	/**
	 * The arguments pass in order as included object and object name.
	 */
	public ObjectInclusionError(String includedObject, String objectName)
	{
		super(Messages.objectInclusionError(includedObject, objectName));
	}
}
