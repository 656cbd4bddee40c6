package unnamed;

/**
 * A keyword value read from the script, with the location of its statement.
 */
public class NamedObject extends NamedBase {
	private String name5;

	public NamedObject(String name5, String location) {
		super(location);
		this.name5 = name5;
	}

	public String getName5() {
		return name5;
	}
}
