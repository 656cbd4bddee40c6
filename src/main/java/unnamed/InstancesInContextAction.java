/*
 * Answers every request with an error page, setting the inherited text and stylesheet fields from
 * it.
 */
package unnamed;

public class InstancesInContextAction extends ToolbarAction {
	
	public void execute() {
		ErrorPage page = new ErrorPage("Instances in Context", "Not yet implemented");		
		text = page.responseString();
		stylesheet = page.getStylesheet();
	}

}
