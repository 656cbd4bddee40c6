package unnamed;

/**
 * Finds the reserved states ("@new", "@any", "@old") of a behaviour type.
 */
public class StateFinder {
	private StateFinder() {
	}

	/**
	 * Returns null when the name is not a reserved state.
	 */
	public static NamedKey find(String name, BehaviourType owner) {
		return KeywordValue.of(name, owner);
	}
}
