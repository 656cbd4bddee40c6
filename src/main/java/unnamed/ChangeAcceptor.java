package unnamed;

/**
 * A ChangeAcceptor is an action that accepts changes and keeps the resulting
 * response text and label.
 */
public class ChangeAcceptor extends ToolbarAction {
  public ChangeAcceptor() {
    super();
  }
  
  public void execute() {
    try {
      ResponseBuilder builder = EventService.accept();
      text  = builder.responseString();
      label = builder.getDisplayName();
    }
    catch (Exception ex) {
      ErrorPage page = new ErrorPage("Accepting changes",ex.getMessage());
      text  = page.responseString();
      label = page.getDisplayName();
    }
  }
}
