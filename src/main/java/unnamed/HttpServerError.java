package unnamed;

/**
 * Error whose text is passed unchanged to MessageBase; thrown when the HTTP server fails.
 */
public class HttpServerError extends MessageBase
{
    public HttpServerError(String message)
    {
        super(message);
    }
}
