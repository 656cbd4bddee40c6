/*
 * An input-file error whose message can end with a record's location.
 */
package unnamed;

public class LocatedException extends InputFileError
{
	public LocatedException() {}

	public LocatedException(String message)
	{
		super(message);
	}

	public LocatedException(ValueAttributeRecord err, String msg)
	{
		super(msg + " at " + err.getLocation());
	}
}
