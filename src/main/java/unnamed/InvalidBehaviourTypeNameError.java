package unnamed;

public class InvalidBehaviourTypeNameError extends MessageBase
{
	public InvalidBehaviourTypeNameError()
	{
	}
	
	/**
	 * The arguments pass in order as behaviour type name, reason and location.
	 */
	public InvalidBehaviourTypeNameError(String behaviourTypeName, String reason, String location)
	{
		super(Messages.invalidBehaviourTypeNameError(behaviourTypeName, reason, location));
	}
}
