/*
 * Keeps from a collection only the model objects that have the given behaviour and whose slot for
 * that behaviour can handle the given value.
 */
package unnamed;

import java.util.Collection;

public class BehaviourStateFilter extends FilterSet
{
	private BehaviourType behaviour;
	private String value;

	protected BehaviourStateFilter() {}

	public BehaviourStateFilter(Collection collection,
								BehaviourType behaviour,
								String value)
	{
		super(collection);
		this.behaviour = behaviour;
		this.value = value;
	}

    protected boolean accept(ModelObject obj)
    {
        // Testing hasBehaviour first means slotFor is only called when it finds a slot.
        if (obj.hasBehaviour(behaviour))
        	return obj.slotFor(behaviour).canHandle(value);
        else return false;
    }
}
