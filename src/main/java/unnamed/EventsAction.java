/*
 * Reads the subset, behaviour and object names from a toolbar request and answers with the events
 * page from EventService.getEvents, or with an error page naming those three values.
 */
package unnamed;

public class EventsAction extends ToolbarAction
{
	private String subsetName;
	private String behaviourName;
	private String objectName;

	private EventsAction()
    {
    }

    public EventsAction(QueryStringRequest qsr)
    {
    subsetName = qsr.getParameter("SUB");
    behaviourName = qsr.getParameter("BEH");
    objectName = qsr.getParameter("OBJ");
    }

    public void execute()
    {
    try
        {
        ResponseBuilder response =
            EventService.getEvents(
                subsetName,
                behaviourName,
                objectName);
		text = response.responseString();
		stylesheet = response.getStylesheet();
        }
    catch(Exception e)
        {
        // Any exception thrown while fetching or rendering the events page ends here, so text and
        // stylesheet come from this error page instead.
        ResponseBuilder error =
            new ErrorPage(
                "events in context ("+subsetName+", "+behaviourName+", "+objectName+")",
                e.getMessage());
		text = error.responseString();
		stylesheet = error.getStylesheet();
        }
    }

}
