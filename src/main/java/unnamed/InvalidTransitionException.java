package unnamed;

/**
 * Signals an invalid transition request.
 */
public class InvalidTransitionException extends MessageBase {
	
	public InvalidTransitionException() {
		// default constructor
	}

	/**
	 * Detail constructor.
	 * @param name the name of the named entity.
	 * @param currentState the current state.
	 */
	public InvalidTransitionException(String name, String currentState) {
		// The message is built from the entity name and the state in which the request was
		// invalid.
		super(Messages.unknownEventOrGenericError(name, currentState));
	}

}
