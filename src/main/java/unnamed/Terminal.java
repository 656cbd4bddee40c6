package unnamed;

/**
 * A state that an object can be in.
 */
public interface Terminal {
	/**
	 * Returns true if this state is, or lies inside, the named state.
	 */
	public boolean accepts(String name);
}
