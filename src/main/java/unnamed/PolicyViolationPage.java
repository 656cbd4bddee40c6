package unnamed;

/**
 * The page for a callback policy violation: an error page whose reset flag is the enabled flag.
 */
public class PolicyViolationPage extends ErrorPage
{
	public PolicyViolationPage(String request, String message)
	{
		super(request, message);
	}

	public void setEnabled(boolean value)
	{
		setReset(value);
	}

	public String getStylesheet()
	{
		return Config.getPolicyViolationXsl();
	}
}
