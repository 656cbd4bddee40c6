package unnamed;

/**
 * <code>DuplicateEntryException</code> signals a duplicate entry.
 */
public class DuplicateEntryException extends ModelLoadException {

	
	public DuplicateEntryException() {
		// default constructor
	}

	/**
	 * Detail constructor accepts entry name and location.
	 *
	 * @param name
	 * @param location
	 */
	public DuplicateEntryException(String name, String location) {
		// The message is built from the entry name and its location.
		super(Messages.eventRolledBackMessage(name, location));
	}

}
