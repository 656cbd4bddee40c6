package unnamed;

public class FormattedException extends MessageBase {

	public FormattedException() {
	}

	/**
	 * The message comes from the behaviour, state and event names.
	 */
	public FormattedException(String behaviourName, String stateName, String eventName) {
		super(Messages.nonDeterminismError(behaviourName, stateName, eventName));
	}

}
