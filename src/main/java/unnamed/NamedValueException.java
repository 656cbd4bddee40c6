package unnamed;

/**
 * Message built from Messages.eventInProgressError: an event submitted while another is in progress.
 */
public class NamedValueException extends MessageBase
{
    public NamedValueException(String eventNameInProgress, String submittedEventName)
    {
        super(Messages.eventInProgressError(eventNameInProgress, submittedEventName));
    }
}
