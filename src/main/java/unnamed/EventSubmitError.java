package unnamed;

/**
 * Signals an error in an event's attribute values or its submission.
 */
public class EventSubmitError extends EventProcessingError {
	
	public EventSubmitError() {
		// default constructor
	}
	
	/**
	 * Detail constructor with simple format. 
	 * @param message the detail message.
	 */
	public EventSubmitError(String message) {
		// The message is passed through unchanged, with no location added.
		super(message);
	}

}
