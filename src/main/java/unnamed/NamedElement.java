package unnamed;

/**
 * A script element that keeps the location of its statement.
 */
public abstract class NamedElement extends ScriptItem {
	protected NamedElement() {
	}

	protected NamedElement(String location) {
		super(location);
	}
}
