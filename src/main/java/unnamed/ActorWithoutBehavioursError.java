package unnamed;

/**
 * Signals an invalid subset declaration.
 */
public class ActorWithoutBehavioursError extends MessageBase {
	
	public ActorWithoutBehavioursError() {
		// default constructor
	}

	/**
	 * Detail constructor.
	 * @param subset the offending subset.
	 */
	public ActorWithoutBehavioursError(Subset subset) {
		// The message reports the subset by name as an actor without behaviours.
		super(Messages.actorWithoutBehavioursError(subset.getName()));
	}

}
