package unnamed;

/**
 * A ChangeAcceptor is an action that accepts changes and keeps the resulting
 * response text and stylesheet.
 */
public class ChangeAcceptor extends ToolbarAction {
  public ChangeAcceptor() {
    super();
  }
  
  public void execute() {
    try {
      ResponseBuilder builder = EventService.accept();
      text  = builder.responseString();
      stylesheet = builder.getStylesheet();
    }
    catch (Exception ex) {
      ErrorPage page = new ErrorPage("Accepting changes",ex.getMessage());
      text  = page.responseString();
      stylesheet = page.getStylesheet();
    }
  }
}
