/*
 * Implements the Instances callback by delegating each query to InstanceSelector and wrapping each
 * ModelObject result in a new Behaviour. An incoming Instance is unwrapped by casting it back to
 * Behaviour.
 */
package unnamed;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Instance;
import com.drasatia.modelscope.callbacks.Instances;

public class InstancesAdapter implements Instances
{
    /**
     * Each object is wrapped in a new Behaviour, keeping the array length and order.
     */
    public static Instance[] makeInstanceArray(
	ModelObject[] objectArray)
    {
	Instance[] instanceArray = new Instance[objectArray.length];
	for (int i = 0; i < objectArray.length; i++) {
	    Behaviour behaviour = new Behaviour();
	    behaviour.setObject(objectArray[i]);
	    instanceArray[i] = behaviour;
	}

	return instanceArray;
    }

    public Instance[] selectByRef(
	String type,
	String identifier,
	Instance instance)
    {
	// The instance argument must be a Behaviour holding a ModelObject, as built by
	// makeInstanceArray, or the cast throws ClassCastException.
	return makeInstanceArray(
	    InstanceSelector.selectByRef(
		type,
		identifier,
		((Behaviour) instance).getObject()
	    )
	);
    }

    public Instance[] selectInState(String type, String state)
    {
	return makeInstanceArray(
	    InstanceSelector.selectInState(type, state)
	);
    }

    public Instance[] selectInContext(String domainName, String owner)
    {
	// A null ownerState is passed when no owner state is given.
	return selectInContext(domainName, owner, null);
    }

    /**
     * The arguments map, in order, to the type, event and attribute of
     * InstanceSelector.selectInContext. A null third argument selects objects of the type that
     * take part in the event in any role.
     */
    public Instance[] selectInContext(
	String domainName,
	String owner,
	String ownerState)
    {
	return makeInstanceArray(
	    InstanceSelector.selectInContext(
		domainName,
		owner,
		ownerState
	    )
	);
    }
}
