package unnamed;

/**
 * Container for states that can be looked up by name.
 */
public interface StateContainer {
	
	public void addState(ModelItem state);
	
	public ChildStateRef[] getStates();
	
	public boolean hasState(String name);

	/**
	 * Implementations may return null when no state matches; AnyState does.
	 */
	public ModelItem findState(String name);

}
