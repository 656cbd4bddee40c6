package unnamed;

/**
 * Base of the run-time errors of objects and events; the text is passed to MessageBase unchanged.
 */
public class EventProcessingError extends MessageBase
{
    public EventProcessingError()
    {
    }

    public EventProcessingError(String message)
    {
        super(message);
    }
}
