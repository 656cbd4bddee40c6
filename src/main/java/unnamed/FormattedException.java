package unnamed;

public class FormattedException extends MessageBase {

	public FormattedException() {
	}

	/**
	 * The message comes from the event, parent and model names.
	 */
	public FormattedException(String event, String parent, String model) {
		super(Messages.nonDeterminismError(event, parent, model));
	}

}
