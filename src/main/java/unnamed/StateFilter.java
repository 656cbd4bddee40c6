package unnamed;

import java.util.Collection;

/**
 * Filter returns objects that match a behaviour.
 */
public class StateFilter extends FilterSet {
	private BehaviourType model;
	
	protected StateFilter() {
		// prevents instantiation
	}

	public StateFilter(Collection items, BehaviourType model) {
		super(items);
		this.model = model;
	}

	protected boolean accept(ModelObject object) {
		// Keeps objects that have the given behaviour type, in iteration order.
		return object.hasBehaviour(model);
	}

}
