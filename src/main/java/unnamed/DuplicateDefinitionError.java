/*
 * Message for a name defined twice, built from a ready text, from a category and name, or from
 * these plus the two clashing definitions' locations.
 */
package unnamed;

public class DuplicateDefinitionError extends MessageBase {

	public DuplicateDefinitionError() {
		// null constructor
	}
	
	public DuplicateDefinitionError(String message) {
		super(message);
	}
	
	public DuplicateDefinitionError(String category, String name) {
		super(Messages.duplicateDefinitionError(category, name));
	}

	public DuplicateDefinitionError(String category, String name, String parent1, String parent2) {
		super(Messages.duplicateDefinitionAtError(category, name, parent1, parent2));
	}
	
}
