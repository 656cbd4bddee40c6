/*
 * Pairs a string key with an optional value; equality and hashing use both fields, while
 * compatibility checks and printing treat a null or empty value as absent.
 */
package unnamed;

// Implements a key-value pair.
//
public class KeyValue
{
    public String key, value;

    private KeyValue() { super(); }

    public KeyValue(String key, String value)
    {
	this.key = key;
	this.value = value;
    }

    public String getKey() { return key; }
    public String getValue() { return value; }

    public boolean hasValue()
    {
	return value != null && value.length() > 0;
    }

    public boolean equals(Object object)
    {
	boolean result = false;
	try {
	    KeyValue keyValue = (KeyValue) object;
	    // A null value equals only a null value; a null or non-KeyValue argument, or a null own
	    // key, throws inside the try and yields false.
	    result =
		key.equals(keyValue.key) &&
		(value == null ?
		    value == keyValue.value :
		    value.equals(keyValue.value)
		);
	} catch (Exception x) {
	    result = false;
	}

	return result;
    }

    public boolean isCompatibleWith(KeyValue key)
    {
	if (this.key.equals(key.key)) {
	    // With the same key, both or neither must have a value, so a[x] and a with "" clash;
	    // different keys never clash.
	    return hasValue() == key.hasValue();
	} else {
	    return true;
	}
    }

    public int hashCode()
    {
	return key.hashCode() +
	    (value == null ? 1 : value.hashCode());
    }

    public String toString()
    {
	return key +
	    (hasValue() ? "[" + value + "]" : "");
    }
}
