/*
 * Exception whose message always comes from Messages.outOfDateVersionMessage.
 */
package unnamed;

public class UnknownException extends MessageException
{
public UnknownException()
	{
		super(Messages.outOfDateVersionMessage());
	}
}
