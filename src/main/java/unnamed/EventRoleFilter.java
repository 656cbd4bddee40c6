/*
 * Accepts a model object only when it has the scope behaviour and then passes a name check under
 * the relation, matching the value as well when one was given.
 */
package unnamed;

import java.util.Collection;

public class EventRoleFilter extends FilterSet
{
    private BehaviourType scope;
    private String name;
    private String value;
    private boolean hasValue;
    private Subset relation;

    protected EventRoleFilter() {}

    public EventRoleFilter(
	Collection collection,
	BehaviourType scope,
	String name,
	String value,
	Subset relation)
    {
	super(collection);
	this.scope = scope;
	this.name = name;
	this.value = value;
	// A null value switches accept to the name-only holdsFor check; any non-null value, even an
	// empty one, goes through holds.
	hasValue = (value != null);
	this.relation = relation;
    }

    protected boolean accept(ModelObject object)
    {
	if (object.hasBehaviour(scope)) {
	    if (hasValue) {
		return object.holds(
		    name,
		    value,
		    relation);
	    } else {
		return object.holdsFor(name, relation);
	    }
	} else {
	    return false;
	}
    }
}
