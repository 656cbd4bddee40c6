package unnamed;

public class ObjectIdInUseError extends InputFileError
{
    public ObjectIdInUseError()
    {
    }

    /**
     * The message carries the spec's object id and location.
     */
    public ObjectIdInUseError(InstanceSpec spec)
    {
        super(Messages.objectIdInUseError(spec.getKey(), spec.getLocation()));
    }
}
