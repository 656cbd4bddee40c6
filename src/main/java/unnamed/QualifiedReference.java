package unnamed;

public class QualifiedReference extends TextNode
{
    public QualifiedReference()
    {
    }

    /**
     * The message carries the spec's object id and location.
     */
    public QualifiedReference(InstanceSpec spec)
    {
        super(Messages.objectIdInUseError(spec.getKey(), spec.getLocation()));
    }
}
