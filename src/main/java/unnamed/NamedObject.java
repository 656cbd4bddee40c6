package unnamed;

/**
 * A keyword value read from the script, with the location of its statement.
 */
public class NamedObject extends ScriptItem {
	private String keyword;

	public NamedObject(String keyword, String location) {
		super(location);
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}
}
