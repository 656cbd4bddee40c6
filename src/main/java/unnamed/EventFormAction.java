package unnamed;

public class EventFormAction extends ToolbarAction implements FontConstants
{
	private String subject;
	private String object;
	private String behaviour;
	private String eventName;
	private String eventId;

	private EventFormAction() {}

	/**
	 * Parameter names are upper-case to match how QueryStringRequest stores them.
	 */
	public EventFormAction(QueryStringRequest request)
	{
		// Get the subject query
		subject = request.getParameter("SUB");

		// Get the behaviour query
		behaviour = request.getParameter("BEH");

		// Get the object query
		object = request.getParameter("OBJ");

		// Get the event spec and parse it
		String evtSpec = request.getParameter("EVT");
		// EVT has the form name:id, e.g. "open:3" gives eventName "open" and eventId "3". A
		// missing EVT or colon throws from here.
		int pos = evtSpec.indexOf(':');
		eventName = evtSpec.substring(0, pos);
		eventId = evtSpec.substring(pos + 1);
	}

	/**
	 * Any failure becomes an error page instead of propagating.
	 */
	public void execute()
	{
		// Attempt to get the event attributes
		try
		{
			// Build the page
			ResponseBuilder builder = EventService.getEventAttributes(
											subject,
											behaviour,
											eventName,
											eventId,
											object);

			// Set the output
			text = builder.responseString();
			stylesheet = builder.getStylesheet();
		}
		catch(Exception e)
		{
			// Create an error page in XML format
			ErrorPage err = new ErrorPage("event attributes (" + subject + ", " +
											behaviour + ", " + object + ")", e.getMessage());

			// Set the action properties
			text = err.responseString();
			stylesheet = err.getStylesheet();
		}
	}
}
