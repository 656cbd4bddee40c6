package unnamed;

/**
 * Naming rules shared by the script reader, the callback binders and the skeleton generator.
 */
public class NameUtil {
	/**
	 * Marks a derived element in the script: a persistent behaviour, a derived attribute, a
	 * callback transition or a callback event.
	 */
	public static final char DIRECTIVE = '/';

	private NameUtil() {
	}

	public static boolean startsWithDirective(String name) {
		return name.length() > 0 && name.charAt(0) == DIRECTIVE;
	}

	/**
	 * Name of the copy that BehaviourType.bindAttribute makes of a behaviour.
	 */
	public static String prependDollar(String name) {
		return "$" + name;
	}

	/**
	 * "max speed limit" gives "maxSpeedLimit"; the first word keeps its case.
	 */
	public static String toCamelCase(String name) {
		return new CamelCaser(" ", "").convert(name);
	}

	public static String qualifiedName(String packageName, String name) {
		return packageName + "." + toCamelCase(name);
	}

	public static String getterName(String name) {
		return "get" + capitalise(name);
	}

	public static String setterName(String name) {
		return "set" + capitalise(name);
	}

	public static String processMethodName(String eventName) {
		return "process" + capitalise(eventName);
	}

	/**
	 * The derived state callback overrides callbacks.Behaviour.getState().
	 */
	public static String stateGetterName() {
		return "getState";
	}

	private static String capitalise(String name) {
		String camel = toCamelCase(name);
		return camel.length() == 0 ? camel : Character.toUpperCase(camel.charAt(0)) + camel.substring(1);
	}
}
