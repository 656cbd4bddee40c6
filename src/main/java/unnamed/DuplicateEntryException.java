package unnamed;

/**
 * <code>DuplicateEntryException</code> signals that an event has been rolled back.
 */
public class DuplicateEntryException extends ModelLoadException {

	
	public DuplicateEntryException() {
		// default constructor
	}

	/**
	 * Detail constructor accepts event name and reason.
	 *
	 * @param name
	 * @param reason
	 */
	public DuplicateEntryException(String name, String reason) {
		// The message is built from the event name and the reason.
		super(Messages.eventRolledBackMessage(name, reason));
	}

}
