package unnamed;

/**
 * Signals an unknown reference.
 */
public class UnknownReferenceError extends InputFileError {
	
	public UnknownReferenceError() {
		// default constructor
	}

	/**
	 * Detail constructor.
	 * @param reference the unknown reference.
	 */
	public UnknownReferenceError(ReferenceAttributeRecord reference) {
		// The message combines the reference's name, type, target id and location.
		super(Messages.unknownReferenceError(reference.getName(), reference.getType(), 
				reference.getValue(), reference.getLocation()));
	}

}
