/*
 * Abstract annotated record that holds an attribute's name, type and value strings, set by the
 * public constructor and read through getters.
 */
package unnamed;

public abstract class AttributeRecord extends AnnotatedItem
	{
 
	protected String name;
	protected String type;
	protected String value;

    protected AttributeRecord()
        {
        }

    public AttributeRecord(String aName, String aType, String aValue)
			{
			name = aName;
			type = aType;
			value = aValue;
			}

    public String getName() { return name; }
	public String getType() { return type; }
	public String getValue() { return value; }

	}
