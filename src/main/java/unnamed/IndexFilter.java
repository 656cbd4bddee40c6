package unnamed;

import java.util.Collection;

/**
 * Filter returns objects that match the creation index.
 */
public class IndexFilter extends FilterSet {
	private int index;
	
	protected IndexFilter() {
		// prevents instantiation
	}

	public IndexFilter(Collection items, int index) {
		super(items);
		this.index = index;
	}

	protected boolean accept(ModelObject object) {
		// Keeps only objects whose order equals the index; SeedInstance gives negative
		// orders.
		return index == object.getOrder();
	}

}
