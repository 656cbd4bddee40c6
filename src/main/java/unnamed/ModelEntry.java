/*
 * Collects behaviour and event names for one named subset in the order added, keeping duplicates.
 * Each getter returns a new array, so callers cannot change the stored lists.
 */
package unnamed;

import java.util.ArrayList;

public class ModelEntry extends NamedEntity
{
    private String subsetName;
    private ArrayList behaviourNames =
	new ArrayList();
    private ArrayList eventNames =
	new ArrayList();

    private ModelEntry() { super(); }

    public ModelEntry(String subsetName, String location)
    {
	super(location);
	this.subsetName = subsetName;
    }

    public String getSubsetName() { return subsetName; }

    public void addBehaviourName(String behaviourName)
    {
	behaviourNames.add(behaviourName);
    }

    public void addEventName(String eventName)
    {
	eventNames.add(eventName);
    }

    public String[] getBehaviourNames()
    {
	// Sizing the array exactly lets toArray fill it in place; an empty list gives a zero-length
	// array, never null.
	String[] array = new String[behaviourNames.size()];
	behaviourNames.toArray(array);
	return array;
    }

    public String[] getEventNames()
    {
	String[] array = new String[eventNames.size()];
	eventNames.toArray(array);
	return array;
    }
}
