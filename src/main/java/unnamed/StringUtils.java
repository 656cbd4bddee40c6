package unnamed;

/**
 * Checks the names of the model script. A name begins with a letter and goes on with letters,
 * digits, underscores and spaces between words, so that its camel-case form is a Java identifier.
 */
public class StringUtils {
	private StringUtils() {
	}

	/**
	 * Returns -1 for a valid name, otherwise the index of its first invalid character (0 for an
	 * empty name).
	 */
	public static int firstInvalidIndex(String name) {
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			boolean valid = (i == 0) ? Character.isLetter(c)
					: Character.isLetterOrDigit(c) || c == '_' || c == ' ';
			if (!valid) {
				return i;
			}
		}
		return name.length() == 0 ? 0 : -1;
	}

	public static boolean isUsableName(String name) {
		return firstInvalidIndex(name) == -1;
	}

	public static String toCamelCase(String name) {
		return NameUtil.toCamelCase(name);
	}
}
