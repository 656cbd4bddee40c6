package unnamed;

/**
 * The page for an event rolled back at a callback's request.
 */
public class RollbackPage extends OutOfStepPage
{
	public RollbackPage(String request, String message)
	{
		super(request, message);
	}

	public String getStylesheet()
	{
		return Config.getRequestedRollbackXsl();
	}
}
