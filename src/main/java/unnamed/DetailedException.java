/*
 * Carries the external-event misuse message, built from the event name, definition location,
 * context and usage location.
 */
package unnamed;

/**
 * Message built from Messages.externalEventMisuseError.
 */
public class DetailedException extends MessageBase
{
    public DetailedException(String eventName, String definitionLocation, String context, String usageLocation)
    {
        super(Messages.externalEventMisuseError(eventName, definitionLocation, context, usageLocation));
    }
}
