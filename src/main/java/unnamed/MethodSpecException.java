package unnamed;

/**
 * Signals that an instance specification has no root behaviour.
 */
public class MethodSpecException extends TextNode {
	
	public MethodSpecException() {
		// default constructor
	}

	/**
	 * Detail constructor.
	 * @param instance the offending instance specification.
	 */
	public MethodSpecException(InstanceSpec instance) {
		// The message names the instance specification that has no root behaviour.
		super(Messages.noRootBehaviourError(instance.getLocation()));
	}

}
