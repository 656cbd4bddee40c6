package unnamed;

/**
 * Signals that a named attribute is missing.
 */
public class MissingAttributeException extends EventProcessingError {
	
	public MissingAttributeException() {
		// default constructor
	}
	
	/**
	 * Simple format detail constructor.
	 * @param message the detail message.
	 */
	public MissingAttributeException(String message) {
		super(message);
	}
	
	/**
	 * Detail constructor appends a description to the message.
	 */
	public MissingAttributeException(String message, String title) {
		// The title is appended without a separator; AttributeAccessor's description supplies its
		// own leading " - ".
		super(message + title);
	}

}
