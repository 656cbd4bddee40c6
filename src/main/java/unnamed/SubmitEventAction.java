/*
 * Turns a query-string request into an event submission. The constructor copies the SUB, BEH, OBJ
 * and EVT parameters and the prefixed parameters. execute passes them to EventService.submitEvent
 * and keeps the page's response text and stylesheet.
 */
package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.HashMap;

public class SubmitEventAction extends ToolbarAction {
	private String _subject;
	private String _behavior;
	private String _object;
	private String _event;
	private HashMap _parameters;
	
	private SubmitEventAction() {
		// not implemented
	}
	
	public SubmitEventAction(QueryStringRequest request) {
		_subject = request.getParameter("SUB");
		_behavior = request.getParameter("BEH");
		_object = request.getParameter("OBJ");
		_event = request.getParameter("EVT");	
		
		_parameters = request.getPrefixedParameters();	
	}
	
	public void execute() {
		try {
			ResponseBuilder page = EventService.submitEvent(_subject, _behavior, _object, _event, _parameters);
		
			text = page.responseString();
			stylesheet = page.getStylesheet();
		}
				
		catch (Exception e) {
			// On any exception both fields are filled from an error page naming the event instead.
			// The stack trace is logged when Config.isDebugLevel(2) holds; otherwise only the
			// message is logged.
			ErrorPage page = new ErrorPage("Submitting event '" + _event + "'", e.getMessage());
			
			if (Config.isDebugLevel(2))
				Logger.printStackTrace(e);
		
			else
				Logger.println(Messages.errorOccurredMessage(e.getMessage()));				
							
			text = page.responseString();
			stylesheet = page.getStylesheet();
		}
				
	}
	
}
