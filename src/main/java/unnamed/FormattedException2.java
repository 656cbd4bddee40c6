package unnamed;

public class FormattedException2 extends StringMessage
{
	public FormattedException2() {}

	public FormattedException2(String str)
	{
		super(str);
	}

    /**
     * This form builds an out-of-context event message from its four arguments in order.
     */
    public FormattedException2(String name,
                              String eventName,
                              String eventSemantics,
                              String errorMessage)
	{
		super(Messages.eventOutOfContextError(
		       	name, eventName, eventSemantics, errorMessage));
	}
}
