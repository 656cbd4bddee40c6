package unnamed;

/**
 * A script element that keeps the location of its statement.
 */
public abstract class NamedElement extends NamedBase {
	protected NamedElement() {
	}

	protected NamedElement(String location) {
		super(location);
	}
}
