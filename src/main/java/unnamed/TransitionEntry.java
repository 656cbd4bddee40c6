package unnamed;

public class TransitionEntry extends NamedElement
{
	/**
	 * Kept apart from the location passed to NamedElement.
	 */
	private String source;
	private String event;
	private String subscript;
	private String target;
	private boolean callback;
	
	private TransitionEntry()
	{
	}
		
	public TransitionEntry(String source, String event, String subscript, String target, boolean callback, String location)
	{
		super(location);

		this.source = source;
		this.event = event;
		this.subscript = subscript;
		this.target = target;
		this.callback = callback;
	}

	public String getSourceName()
	{
		return source;
	}

	public String getEventName()
	{
		return event;
	}

	public String getSubscript()
	{
		return subscript;
	}

	public String getTargetName()
	{
		return target;
	}
	
	public boolean hasCallback()
	{
		return callback;
	}

	/**
	 * Gives source*event, plus [subscript] only when the subscript is non-null, for example
	 * "a*1[q]". Target and callback are left out.
	 */
	public String toString()
	{
		return
			source +
			"*" + event +
			((subscript == null) ? "" : ("[" + subscript + "]"));
	}
}
