package unnamed;

/**
 * Signals an error in accessing the state of a model object.
 */
public class NamedStateException extends EventProcessingError {
	
	
	public NamedStateException() {
		// default constructor
	}

	/**
	 * Detail constructor for ambiguous state return.
	 * @param object the object that caused the exception.
	 */
	public NamedStateException(ModelObject object) {
		// Used when a state request on the object is ambiguous; only the object's type name is
		// reported.
		super(Messages.ambiguousStateRequestError(object.getName()));
	}

	/**
	 * Detail constructor for state access.
	 * @param object the object that caused the exception.
	 */
	public NamedStateException(ModelObject object, String state) {
		// state names the state that could not be accessed on the object.
		super(Messages.stateAccessError(object.getName(), state));
	}

}
