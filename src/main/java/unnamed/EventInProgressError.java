package unnamed;

/**
 * Message built from Messages.eventInProgressError: an event submitted while another is in progress.
 */
public class EventInProgressError extends MessageBase
{
    public EventInProgressError(String eventNameInProgress, String submittedEventName)
    {
        super(Messages.eventInProgressError(eventNameInProgress, submittedEventName));
    }
}
