package unnamed;

/**
 * A block of the model script (BEHAVIOUR, OBJECT or EVENT) that keeps the location of its
 * statement.
 */
public abstract class AbstractSection extends NamedEntity {
	protected AbstractSection() {
	}

	protected AbstractSection(String location) {
		super(location);
	}
}
