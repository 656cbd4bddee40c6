package unnamed;

/**
 * Return a page displaying metadata for a behaviour type.
 */
public class BehavioursAction extends ToolbarAction {
	private String subsetName;
	
	private BehavioursAction() {
	}
	
	public BehavioursAction(QueryStringRequest request) {
		// SUB names the subset whose behaviour types are described; it is passed on unchecked.
		subsetName = request.getParameter("SUB");
	}
	
	public void execute() {
		try {
			ResponseBuilder response = EventService.getModelDescription(
					subsetName);
			text = response.responseString();
			stylesheet = response.getStylesheet();
		} catch (Exception e) {
			// A failure in the lookup becomes an error page whose text and stylesheet replace the
			// normal response.
			ErrorPage errorPage =
					new ErrorPage("behaviour types (" + subsetName + ")",
					e.getMessage());
			text = errorPage.responseString();
			stylesheet = errorPage.getStylesheet();
		}
	}
}
