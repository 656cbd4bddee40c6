/*
 * Error with a message text; the four-argument form builds that text through Messages from a name,
 * event name, event semantics and error message.
 */
package unnamed;

public class EventOutOfContextError extends StringMessage
{
	public EventOutOfContextError() {}

	public EventOutOfContextError(String str)
	{
		super(str);
	}

    public EventOutOfContextError(String name,
                              String eventName,
                              String eventSemantics,
                              String errorMessage)
	{
		super(Messages.eventOutOfContextError(
		       	name, eventName, eventSemantics, errorMessage));
	}
}
