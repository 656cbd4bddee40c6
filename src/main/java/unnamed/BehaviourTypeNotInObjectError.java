package unnamed;

/**
 * Signals that a behaviour type does not match a class.
 */
public class BehaviourTypeNotInObjectError extends MessageBase {

	public BehaviourTypeNotInObjectError() {
		// default constructor
	}

	/**
	 * Detail constructor.
	 * @param name the name of the object.
	 * @param className the class name that does not match the type.
	 */
	public BehaviourTypeNotInObjectError(String name, String className) {
		// The message states that the named behaviour type is not part of the given class.
		super(Messages.behaviourTypeNotInObjectError(name, className));
	}
}
