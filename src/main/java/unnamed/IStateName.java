package unnamed;

/**
 * Gives the current state name of an object whose state is derived.
 */
public interface IStateName {
	public String getStateName(ModelObject context);
}
