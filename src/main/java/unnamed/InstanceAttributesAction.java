/*
 * Reads the subset, behaviour and object names from the query and asks EventService for that
 * instance's attributes. The response text and stylesheet go into the inherited fields. On any
 * exception, both fields come from an error page instead.
 */
package unnamed;

/**
 * Toolbar action returning the attributes of one instance (SUB, BEH, OBJ).
 */
public class InstanceAttributesAction extends ToolbarAction
{
	private String subsetName;
	private String behaviourName;
	private String objectName;

	public InstanceAttributesAction(QueryStringRequest qsr)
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
				EventService.getObjectAttributes(subsetName, behaviourName, objectName);
			text = response.responseString();
			stylesheet = response.getStylesheet();
		}
		catch (Exception e)
		{
			// The error title names all three parameters, for example (S, B, O), even when a
			// parameter is null.
			ResponseBuilder error = new ErrorPage(
				"attributes of instance (" + subsetName + ", " + behaviourName + ", " + objectName + ")",
				e.getMessage());
			text = error.responseString();
			stylesheet = error.getStylesheet();
		}
	}
}
