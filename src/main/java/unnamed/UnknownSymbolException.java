package unnamed;

/**
 * Signals that a state has not been declared.
 */
public class UnknownSymbolException extends MessageBase {

	public UnknownSymbolException() {
//		 default constructor
	}

	/**
	 * Detail constructor.
	 * @param name the name of the unknown item.
	 * @param location the item's location in the source file.
	 */
	public UnknownSymbolException(String name, String location) {
		// Used for a transition endpoint name the behaviour type does not declare.
		super(Messages.undeclaredStateError(name, location));
	}
}
