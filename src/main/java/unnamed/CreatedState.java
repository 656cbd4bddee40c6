package unnamed;

import java.util.HashMap;

/**
 * Place holder for the '@new' state. There is a single instance for each
 * behaviour type.
 */
public class CreatedState extends KeywordValue implements 
		Observer, Terminal {
	private static HashMap registry = new HashMap();

	private BehaviourType model;
	
	/**
	 * Leaves the behaviour type unset, so isLocal cannot be used on this instance.
	 */
	protected CreatedState() {
		super("@new");
	}
	
	/**
	 * Constructor for the specified behaviour type.
	 */
	public CreatedState(BehaviourType model) {
		super("@new");
		this.model = model;
	}

	public boolean isLocal() {
		// '@new' is a local source only for non-persistent behaviour types, and it is never a
		// compatible target.
		return !model.isPersistent();
	}

	public boolean isCompatibleWith(NamedKey other) {
		return false;
	}

	public boolean accepts(String name) {
		return getName().equals(name);
	}

	/**
	 * Factory method returns the single instance for the current behaviour type.
	 */
	public static CreatedState forModel(BehaviourType model) {
		// The first call for a behaviour type creates and stores the instance; later calls return
		// that same one.
		if (registry.containsKey(model)) {
			return (CreatedState)registry.get(model);
		}
		CreatedState state = new CreatedState(model);
		registry.put(model, state);
		return state;
	}

}
