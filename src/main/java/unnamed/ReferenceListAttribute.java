package unnamed;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.EventReferenceAttribute;
import com.drasatia.modelscope.callbacks.Instance;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ReferenceTypeList;
import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Represents an attribute whose value is a collection of references to instances
 * of other scopes.
 */
public class ReferenceListAttribute extends ValueHolder implements EventReferenceAttribute {

	private String name;
	private String typeName;
	private ArrayList references = new ArrayList();	// of ReferenceType
	private ReferenceType tagged;
	
	private ReferenceListAttribute() { }
	
	/**
	 * Creates a named ReferenceListAttribute with the given type and value.
	 * 
	 * @param name	the name of the attribute
	 * @param typeName	the name of the scope whose instances the attribute
	 * 					can contain
	 * @param value	a collection of references to instances
	 */
	public ReferenceListAttribute(String name, String typeName, ReferenceTypeList value) {
		this.name = name;
		this.typeName = typeName;
		for (int i=0; i < value.size(); i++) {
			references.add(value.get(i));
		}
		untag();
	}
	
	/**
	 * Returns the value of the attribute.
	 * 
	 * @return	a ReferenceTypeList representing the attribute value
	 */
	public DataType getValue() {
		ReferenceTypeList value = new ReferenceTypeList(typeName);
		for (int i=0; i < references.size(); i++) {
			value.add((ReferenceType)references.get(i));
		}
		return value;
	}
	
	/**
	 * Returns the number of references in the collection.
	 * 
	 * @return	the number of objects referenced in the attribute
	 */
	public int size() {
		return references.size();
	}
	
	private boolean isValidIndex(int index) {
		return (index>=0) && (index < references.size());
	}

	/**
	 * Returns the instance at the given position in the collection.
	 * 
	 * @param i	the index of the desired instance
	 * @return	the instance at this index in the collection; null if the
	 * 			index is out of bounds
	 */
	public Instance get(int i) {
		if (!isValidIndex(i)) return null;
		Behaviour result = new Behaviour();
		result.setObject(((ReferenceType)references.get(i)).getObject());
		return result;
	}
	
	/**
	 * Returns the order ID of the currently tagged instance.
	 * 
	 * @return	the order ID of the tagged instance
	 */
	public int getTagID() {
		return tagged.getObject().getOrder();
	}

	/**
	 * Tags a single object which is present in the collection. If the object
	 * is not present in the collection, the tagged instance does not change.
	 * 
	 * @param object	the object to be tagged
	 */
	public void tag(ModelObject object) {
		for (int i=0; i < references.size(); i++) {
                ReferenceType candidate = (ReferenceType)references.get(i);
                if (candidate.getObject() == object) {
                    tagged = candidate;
                    return;
    		}
		}
	}
	
	/**
	 * Tags a single instance which is present in the collection. If the instance
	 * is not present in the collection, the tagged instance does not change.
	 * 
	 * @param instance	the instance to be tagged
	 */
	public void tag(Instance instance) {
		try {
            tag(((Behaviour)instance).getObject());
        } catch(Exception e) {
        }
	}
	
	/**
	 * Removes the tag from the tagged instance.
	 */
	public void untag() {
		tagged = ReferenceType.getNullReference();
	}
	
	/**
	 * Returns whether or not an instance is currently tagged.
	 * 
	 * @return	whether or not an instance is tagged
	 */
	public boolean isTagged() {
		return !tagged.isNullReference();
	}
	
	/**
	 * Removes exactly one instance from the collection.
	 * 
	 * @param instance	the instance to remove
	 */
	public void remove(Instance instance) {
            Object firstObject = null;
            try {
                ModelObject toRemove = ((Behaviour)instance).getObject();
                for (int i = 0; i < references.size(); i++) {
                    ReferenceType current = (ReferenceType)references.get(i);
                    if (current.getObject() == toRemove) {
                        references.remove(current);
                        if (tagged == current) {
                            untag();
                        }
                    break;
                    }
                }
            } catch(Exception e) {
		Logger.println(Messages.instanceRemovalError(name));
            }
	}
	
	/**
	 * Removes all the given instances from the receiving collection.
	 * 
	 * @param collection	a collection of instances to remove
	 */
	public void removeAll(Collection collection) {
		try {
            Instance[] toRemove = new Instance[collection.size()];
            collection.toArray(toRemove);
            for (int i = 0; i < toRemove.length; i++) {
               remove(toRemove[i]);
            }
        } catch(Exception e) {
			Logger.println(Messages.instanceRemovalError(name));
        }
	}

}
