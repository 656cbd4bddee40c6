/*
 * Asks EventService to cancel pending changes and keeps the response's text and stylesheet, or an
 * error page's text and stylesheet if anything throws.
 */
package unnamed;

public class CancelChangesAction extends ToolbarAction {

	public CancelChangesAction() {
		super();
	}

	public void execute() {
		try {
			ResponseBuilder response = EventService.cancel();
			text = response.responseString();
			stylesheet = response.getStylesheet();
		} catch (Exception e) {
			ErrorPage errorPage =
					new ErrorPage("Cancelling changes", e.getMessage());
			text = errorPage.responseString();
			stylesheet = errorPage.getStylesheet();
		}
	}
}
