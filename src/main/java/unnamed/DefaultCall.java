package unnamed;

public class DefaultCall extends MessageBase
{
    /**
     * The only constructor, and its message takes no arguments.
     */
    public DefaultCall()
    {
        super(Messages.unmatchedEventReferenceMessage());
    }
}
