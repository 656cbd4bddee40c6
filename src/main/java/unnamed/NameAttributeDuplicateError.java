package unnamed;

public class NameAttributeDuplicateError extends MessageBase
{
	public NameAttributeDuplicateError()
	{
	}
	
	/**
	 * The arguments pass in order as object name, name attribute and location.
	 */
	public NameAttributeDuplicateError(String objectName, String nameAttribute, String location)
	{
		super(Messages.nameAttributeDuplicateError(objectName, nameAttribute, location));
	}
}
