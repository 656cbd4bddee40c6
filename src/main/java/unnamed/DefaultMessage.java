package unnamed;

/**
 * Only constructor uses Messages.packageNameError; there is no free-text form.
 */
public class DefaultMessage extends MessageBase
{
    public DefaultMessage()
    {
        super(Messages.packageNameError());
    }
}
