package unnamed;

/**
 * Signals an event attribute whose data type is not the one a callback expects.
 */
public class EventAttributeDataTypeError extends EventProcessingError {
	
	public EventAttributeDataTypeError() {
		// default constructor
	}
	
	/**
	 * Simple format detail constructor.
	 * @param message the detail message.
	 */
	public EventAttributeDataTypeError(String message) {
		super(message);
	}
	
	/**
	 * Detail constructor appends a description to the message.
	 */
	public EventAttributeDataTypeError(String message, String title) {
		// The title is appended without a separator; AttributeAccessor's description supplies its
		// own leading " - ".
		super(message + title);
	}

}
