package unnamed;

/**
 * Adds no state of its own; the message goes straight to InputFileError.
 */
public class ScriptParseError extends InputFileError
{
	public ScriptParseError() {}
	
	public ScriptParseError(String message)
	{
		super(message);
	}
}
