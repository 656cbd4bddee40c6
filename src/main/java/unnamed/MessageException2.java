package unnamed;

/**
 * Messages for duplicate definitions. The four-argument form also names both parents.
 */
public class MessageException2 extends MessageBase {

	public MessageException2() {
		// null constructor
	}
	
	public MessageException2(String message) {
		super(message);
	}
	
	public MessageException2(String category, String name) {
		super(Messages.duplicateDefinitionError(category, name));
	}

	public MessageException2(String category, String name, String parent1, String parent2) {
		super(Messages.duplicateDefinitionAtError(category, name, parent1, parent2));
	}
	
}
