package unnamed;

public class CheckResult
{
	/**
	 * name holds the key's class name and subscript holds its member name.
	 */
	private String name;
	private String subscript;
	private ModelObject owner;
	/**
	 * A result starts as passed and not failed until evaluate overwrites both; the two flags are
	 * set independently.
	 */
	private boolean passed = true;
	private boolean failed = false;

	private CheckResult() {}

	public CheckResult(QualifiedName key, ModelObject thisObject)
	{
		// Save the correct data
		name = key.getClassName();
		subscript = key.getMemberName();
		owner = thisObject;
	}

	public boolean matches(String className, String memberName)
	{
		// Report whether both the class and member names
		// match the specified names
		return (name.equals(className) && subscript.equals(memberName));
	}

	public boolean matchesName(String className)
	{
		// Report whether the class name matches the specified
		// name
		return (name.equals(className));
	}

	public String getName()
	{
		return name;
	}

	public String getSubscript()
	{
		return subscript;
	}

	public void setPassed(boolean passed)
	{
		this.passed = passed;
	}

	public void setFailed(boolean failed)
	{
		this.failed = failed;
	}

	public boolean isPassed()
	{
		return passed;
	}

	public boolean isFailed()
	{
		return failed;
	}
}
