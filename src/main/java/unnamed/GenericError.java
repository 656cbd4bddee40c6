package unnamed;

/**
 * An error carrying the missing user id message.
 */
public class GenericError extends MessageException
{
    public GenericError()
    {
        // The text is fixed and takes no arguments.
        super(Messages.userIdMissingMessage());
    }
}
