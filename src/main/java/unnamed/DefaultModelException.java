package unnamed;

public class DefaultModelException extends TextNode
{
	/**
	 * Without a filename the message is a generic not-loaded text; the other constructor names the
	 * file.
	 */
	public DefaultModelException()
	{
		super(Messages.instancesNotLoadedMessage());
	}

	public DefaultModelException(String filename)
	{
		super(Messages.instancesNotLoadedFromMessage(filename));
	}
}
