package unnamed;

public class TripleExpression extends MessageBase
{
	public TripleExpression()
	{
	}
	
	/**
	 * The arguments pass in order as object name, name attribute and location.
	 */
	public TripleExpression(String objectName, String nameAttribute, String location)
	{
		super(Messages.nameAttributeDuplicateError(objectName, nameAttribute, location));
	}
}
