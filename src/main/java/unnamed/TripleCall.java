package unnamed;

public class TripleCall extends MessageBase
{
	public TripleCall()
	{
	}
	
	/**
	 * The arguments pass in order as scope, type and state.
	 */
	public TripleCall(String scopeName, String typeName, String stateName)
	{
		super(Messages.invalidBehaviourTypeNameError(scopeName, typeName, stateName));
	}
}
