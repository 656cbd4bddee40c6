package unnamed;

/**
 * Base of the run-time errors of objects and events; the text is passed to MessageBase unchanged.
 */
public class ModelException2 extends MessageBase
{
    public ModelException2()
    {
    }

    public ModelException2(String message)
    {
        super(message);
    }
}
