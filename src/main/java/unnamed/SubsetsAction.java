/*
 * Fetches server info from EventService.getServerInfo and keeps its response text and stylesheet;
 * any exception gives an error page titled "subsets" instead.
 */
package unnamed;

public class SubsetsAction extends ToolbarAction {
	
	public void execute() {
		try {
			ResponseBuilder page = EventService.getServerInfo();
			text = page.responseString();			
			stylesheet = page.getStylesheet();
		}
	
		catch (Exception e) {
			ErrorPage page = new ErrorPage("subsets", e.getMessage());		
			text = page.responseString();			
			stylesheet = page.getStylesheet();
		}
			
	}
		
}
