package unnamed;

public class TripleCall extends MessageBase
{
	public TripleCall()
	{
	}
	
	/**
	 * The arguments pass in order as behaviour type name, reason and location.
	 */
	public TripleCall(String behaviourTypeName, String reason, String location)
	{
		super(Messages.invalidBehaviourTypeNameError(behaviourTypeName, reason, location));
	}
}
