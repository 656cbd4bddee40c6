package unnamed;

/**
 * Signals that an instance specification has no root behaviour.
 */
public class NoRootBehaviourError extends InputFileError {
	
	public NoRootBehaviourError() {
		// default constructor
	}

	/**
	 * Detail constructor.
	 * @param instance the offending instance specification.
	 */
	public NoRootBehaviourError(InstanceSpec instance) {
		// The message names the instance specification that has no root behaviour.
		super(Messages.noRootBehaviourError(instance.getLocation()));
	}

}
