/*
 * Script entry pairing a name, passed to ScriptEntry, with a string value; the constructor takes
 * the value first.
 */
package unnamed;

public class NamedValue extends ScriptEntry
{
    private String value;

    private NamedValue()
    {
    }

    public NamedValue(String value, String name)
    {
        super(name);
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
