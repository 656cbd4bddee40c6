package unnamed;

/**
 * Signals an invalid subset declaration.
 */
public class StateReferenceException extends MessageBase {
	
	public StateReferenceException() {
		// default constructor
	}

	/**
	 * Detail constructor.
	 * @param subset the offending subset.
	 */
	public StateReferenceException(Subset subset) {
		// The message reports the subset by name as an actor without behaviours.
		super(Messages.actorWithoutBehavioursError(subset.getName()));
	}

}
