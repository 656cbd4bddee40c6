package unnamed;

import java.util.Collection;

/**
 * Filter returns objects that match a behaviour.
 */
public class BehaviourFilter extends FilterSet {
	private BehaviourType model;
	
	protected BehaviourFilter() {
		// prevents instantiation
	}

	public BehaviourFilter(Collection items, BehaviourType model) {
		super(items);
		this.model = model;
	}

	protected boolean accept(ModelObject object) {
		// Keeps objects that have the given behaviour type, in iteration order.
		return object.hasBehaviour(model);
	}

}
