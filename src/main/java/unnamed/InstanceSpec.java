/*
 * Annotated key/value string pair, fixed at construction and read through getters; outside code
 * cannot build an empty one.
 */
package unnamed;

public class InstanceSpec extends AnnotatedItem
	{

    private String key;
	private String value;

    private InstanceSpec()
        {
        }

    public InstanceSpec(String aKey, String aValue)
        {
        key = aKey;
        value = aValue;
        }

	public String getKey()
		{
		return key;
		}

	public String getValue()
		{
		return value;
		}

	}
