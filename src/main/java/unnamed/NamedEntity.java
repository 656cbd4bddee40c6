/*
 * Abstract script item that only passes its name to the superclass.
 */
package unnamed;

public abstract class NamedEntity extends ScriptItem
	{
	protected NamedEntity()
		{
		}

	protected NamedEntity(String aName)
		{
		super(aName);
		}

	}
