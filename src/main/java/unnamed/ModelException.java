package unnamed;

/**
 * Base of the model errors built from names; the text is passed to MessageBase unchanged.
 */
public class ModelException extends MessageBase
{
    public ModelException()
    {
    }

    public ModelException(String message)
    {
        super(message);
    }
}
