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
	public SignatureException(ValueAttributeEntry reference) {
		// The message combines the reference's name, type, target id and location.
		super(Messages.unknownReferenceError(reference.getName(), reference.getType(), 
				reference.getValue(), reference.getLocation()));
	}

}
