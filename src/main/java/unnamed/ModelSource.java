package unnamed;

/**
 * Interface for a stream of model elements.
 */
public interface ModelSource {

	public boolean parse();

	public String getModelName();

	/**
	 * Each next method returns null when its stream is exhausted; ModelScriptLoader reads behaviours,
	 * events, generics, then subsets.
	 */
	public BehaviourDescriptor nextBehaviour();

	public Operation nextEvent();

	public ModelEntry nextSubset();

	public NamedTable nextGeneric();

}
