package unnamed;

/**
 * Signals that a state cannot be used as the source or target of a
 * transition.
 */
public class StateRoleError extends MessageBase {
	
	public StateRoleError() {
//		 default constructor
	}

	/**
	 * Detail constructor.
	 * @param name the name of the object.
	 * @param role the role of the object (source or target).
	 * @param location the object's location in the source file.
	 */
	public StateRoleError(String name, String role,
			String location) {
		// role is the word "source" or "target"; location points into the model source file.
		super(Messages.stateRoleError(name, role, location));
	}
}
