package unnamed;

/**
 * Error whose text is passed unchanged to MessageBase; thrown when the HTTP server fails.
 */
public class ValidationException3 extends MessageBase
{
    public ValidationException3(String message)
    {
        super(message);
    }
}
