package unnamed;

/**
 * Interface for a stream of model elements.
 */
public interface ModelSource {

	public boolean isValid();

	public String getModelName();

	/**
	 * Each next method returns null when its stream is exhausted; ModelLoader2 reads behaviours,
	 * derived, groups, then attributes.
	 */
	public BehaviourDescriptor nextBehaviour();

	public Operation nextDerived();

	public ModelEntry nextAttribute();

	public NamedTable nextGroup();

}
