/*
 * A script item that adds nothing beyond its name.
 */
package unnamed;

public class ScriptEntry extends ScriptItem
{
	protected ScriptEntry() {}

	protected ScriptEntry(String name)
	{
		super(name);
	}
}
