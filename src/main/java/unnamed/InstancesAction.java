package unnamed;

/**
 * Toolbar action returning the instances of a behaviour type.
 */
public class InstancesAction extends ToolbarAction 
{
    private String subjectName;
    private String behaviourName;
    
    public InstancesAction () {}

    /**
     * Constructs an action from the 'SUB' and 'BEH' query parameters.
     * 
     * @param query the query string response.
     */
    public InstancesAction(QueryStringRequest query) 
    {
        // Both parameters are stored as returned by the query, without checks.
        subjectName=query.getParameter("SUB");
        behaviourName=query.getParameter("BEH");
    }

    /**
     * Builds the response, or an error page if that fails.
     */
    public void execute() 
    {
        try
        {
            ResponseBuilder xml=EventService.getInstances(subjectName,behaviourName);
            text=xml.responseString();
            stylesheet=xml.getStylesheet();
        }
        catch (Exception e)
        {
            // Any failure becomes an error page, so text and stylesheet are set whether or not the
            // lookup succeeds.
            ErrorPage xml=new ErrorPage("Instances of behaviour type ("+behaviourName+")",e.getMessage());
            text=xml.responseString();
            stylesheet=xml.getStylesheet();
        }
    }
}
