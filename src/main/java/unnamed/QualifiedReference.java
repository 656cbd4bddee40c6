package unnamed;

public class QualifiedReference extends TextNode
{
    public QualifiedReference()
    {
    }

    /**
     * The message carries the spec's name and object id.
     */
    public QualifiedReference(InstanceSpec spec)
    {
        super(Messages.objectIdInUseError(spec.getName(), spec.getObjectId()));
    }
}
