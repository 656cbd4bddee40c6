package unnamed;

public class TripleExpression extends MessageBase
{
	public TripleExpression()
	{
	}
	
	/**
	 * The arguments pass in order as name, type and value.
	 */
	public TripleExpression(String sName, String sType, String sValue)
	{
		super(Messages.nameAttributeDuplicateError(sName, sType, sValue));
	}
}
