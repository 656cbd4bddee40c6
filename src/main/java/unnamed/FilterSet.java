/*
 * Returns, as an array, the objects of the collection that a subclass's accept test keeps, in the
 * collection's iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This abstract class performs a filter operation on a collection.
 */
public abstract class FilterSet {
	protected Collection items;
	
	protected FilterSet() {
		// prevents instantiation
	}

	protected FilterSet(Collection items) {
		this.items = items;
	}

	public ModelObject[] filtered() {
		ArrayList list = new ArrayList();
		for (Iterator i = items.iterator(); i.hasNext(); ) {
			// Every element must be a ModelObject, or the cast throws ClassCastException.
			ModelObject object = (ModelObject)i.next();
			if (accept(object)) {
				list.add(object);
			}
		}
		// No matches give a zero-length array.
		ModelObject[] objects = new ModelObject[list.size()];
		list.toArray(objects);
		return objects;
	} 

	protected abstract boolean accept(ModelObject object);

}
