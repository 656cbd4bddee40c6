package unnamed;

/**
 * <code>EventRolledBackException</code> signals that an event has been rolled back.
 */
public class EventRolledBackException extends ModelLoadException {

	
	public EventRolledBackException() {
		// default constructor
	}

	/**
	 * Detail constructor accepts event name and reason.
	 *
	 * @param name
	 * @param reason
	 */
	public EventRolledBackException(String name, String reason) {
		// The message is built from the event name and the reason.
		super(Messages.eventRolledBackMessage(name, reason));
	}

}
