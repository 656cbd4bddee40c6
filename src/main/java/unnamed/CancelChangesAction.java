package unnamed;

public class CancelChangesAction extends ToolbarAction {

	public CancelChangesAction() {
		super();
	}

	public void execute() {
		// A failure while cancelling becomes an error page in place of the normal response.
		try {
			ResponseBuilder response = EventService.cancel();
			text = response.responseString();
			label = response.getDisplayName();
		} catch (Exception e) {
			ErrorPage errorPage =
					new ErrorPage("Cancelling changes", e.getMessage());
			text = errorPage.responseString();
			label = errorPage.getDisplayName();
		}
	}
}
