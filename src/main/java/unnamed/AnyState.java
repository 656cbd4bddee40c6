package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Place holder for the '@any' state. There is a single instance for each
 * behaviour type.
 */
public class AnyState extends ReservedValue implements 
		StateContainer, Observer {
	/**
	 * One instance per behaviour type, keyed by the BehaviourType; nothing in this class removes
	 * entries.
	 */
	private static HashMap registry = new HashMap();

	private ArrayList states = new ArrayList();
	private BehaviourType model;
	
	protected AnyState() {
	}
	
	/**
	 * Constructor for the specified behaviour type.
	 */
	protected AnyState(BehaviourType model) {
		super("@any");
		this.model = model;
	}

	public boolean isLocal() {
		return true;
	}

	public boolean isCompatibleWith(NamedKey other) {
		return model.isPersistent();
	}

	public void addState(ModelItem state) {
		// Adding a state equal to one already held throws, naming the state.
		if (states.contains(state)) {
			throw new DuplicateDefinitionError("State", state.getName());
		}
		states.add(state);
	}

	/**
	 * Returns the states collected from all contained states.
	 */
	public ChildStateRef[] getStates() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < states.size(); i++) {
			((ModelItem)states.get(i)).collectStates(list);
		}
		ChildStateRef[] result = new ChildStateRef[list.size()];
		list.toArray(result);
		return result;
	}

	public boolean hasState(String name) {
		// Matches only the '@any' name itself, never a contained state.
		return getName().equals(name);
	}

	/**
	 * Returns the contained state that has a child with this name, not the child itself; null when
	 * none has.
	 */
	public ModelItem findState(String name) {
		for (int i = 0; i < states.size(); i++) {
			ModelItem state = (ModelItem)states.get(i);
			if (state.findChild(name) != null) {
				return state;
			}
		}
		return null;
	}
	
	/**
	 * Factory method returns the single instance for the current behaviour type.
	 */
	public static AnyState forModel(BehaviourType model) {
		// The first call for a behaviour type creates and stores the instance; later calls return
		// that same instance.
		if (registry.containsKey(model)) {
			return (AnyState)registry.get(model);
		}
		AnyState state = new AnyState(model);
		registry.put(model, state);
		return state;
	}
	
}
