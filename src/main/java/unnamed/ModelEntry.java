package unnamed;

import java.util.ArrayList;

public class ModelEntry extends NamedEntity
{
    private String category;
    private ArrayList attributes =
	new ArrayList();
    private ArrayList states =
	new ArrayList();

    private ModelEntry() { super(); }

    public ModelEntry(String category, String name)
    {
	super(name);
	this.category = category;
    }

    public String getCategory() { return category; }

    public void addAttribute(String attribute)
    {
	attributes.add(attribute);
    }

    public void addState(String state)
    {
	states.add(state);
    }

    /**
     * Returns a new array on each call, in insertion order, with duplicates kept.
     */
    public String[] getAttributes()
    {
	String[] array = new String[attributes.size()];
	attributes.toArray(array);
	return array;
    }

    public String[] getStates()
    {
	String[] array = new String[states.size()];
	states.toArray(array);
	return array;
    }
}
