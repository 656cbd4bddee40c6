package unnamed;

/**
 * Signals an error in an event's attribute values or its submission.
 */
public class ParseException2 extends ModelException2 {
	
	public ParseException2() {
		// default constructor
	}
	
	/**
	 * Detail constructor with simple format. 
	 * @param message the detail message.
	 */
	public ParseException2(String message) {
		// The message is passed through unchanged, with no location added.
		super(message);
	}

}
