package unnamed;

/**
 * Signals an unknown reference.
 */
public class SignatureException extends TextNode {
	
	public SignatureException() {
		// default constructor
	}

	/**
	 * Detail constructor.
	 * @param reference the unknown reference.
	 */
	public SignatureException(TypedReference reference) {
		// The message combines the reference's name, type, location and description.
		super(Messages.unknownReferenceError(reference.getName(), reference.getType(), 
				reference.getLocation(), reference.getDescription()));
	}

}
