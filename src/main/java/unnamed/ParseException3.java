package unnamed;

/**
 * Adds no state of its own; the message goes straight to InputFileError.
 */
public class ParseException3 extends InputFileError
{
	public ParseException3() {}
	
	public ParseException3(String message)
	{
		super(message);
	}
}
