package unnamed;

/**
 * Signals an event attribute whose data type is not the one a callback expects.
 */
public class ValidationException2 extends ModelException2 {
	
	public ValidationException2() {
		// default constructor
	}
	
	/**
	 * Simple format detail constructor.
	 * @param message the detail message.
	 */
	public ValidationException2(String message) {
		super(message);
	}
	
	/**
	 * Detail constructor appends a description to the message.
	 */
	public ValidationException2(String message, String title) {
		// The title is appended without a separator; AttributeAccessor's description supplies its
		// own leading " - ".
		super(message + title);
	}

}
