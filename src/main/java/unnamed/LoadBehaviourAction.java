package unnamed;

/**
 * Return a page displaying metadata for a behaviour type.
 */
public class LoadBehaviourAction extends ToolbarAction {
	private String behaviourType;
	
	private LoadBehaviourAction() {
	}
	
	public LoadBehaviourAction(QueryStringResponse request) {
		// SUB names the behaviour type to describe; it is passed on unchecked.
		behaviourType = request.getParameter("SUB");
	}
	
	public void execute() {
		try {
			ResponseBuilder response = EventService.getModelDescription(
					behaviourType);
			text = response.responseString();
			label = response.getDisplayName();
		} catch (Exception e) {
			// A failure in the lookup becomes an error page whose text and label replace the
			// normal response.
			ErrorPage errorPage =
					new ErrorPage("behaviour types (" + behaviourType + ")",
					e.getMessage());
			text = errorPage.responseString();
			label = errorPage.getDisplayName();
		}
	}
}
