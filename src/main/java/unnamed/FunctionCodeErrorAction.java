package unnamed;

/**
 * Answers a request whose FNC is missing or names no action with an error page.
 */
public class FunctionCodeErrorAction extends ToolbarAction
{
	private String code;

	public FunctionCodeErrorAction()
	{
	}

	public FunctionCodeErrorAction(String code)
	{
		this.code = code;
	}

	public void execute()
	{
		ErrorPage page = new ErrorPage("function code",
			code == null ? "Function code (FNC) missing" : "Unknown function code '" + code + "'");
		text = page.responseString();
		stylesheet = page.getStylesheet();
	}
}
