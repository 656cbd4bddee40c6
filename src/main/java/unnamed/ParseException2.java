package unnamed;

/**
 * Signals a parse error.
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
