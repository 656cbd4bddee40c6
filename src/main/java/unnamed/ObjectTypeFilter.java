package unnamed;

import java.util.Collection;

public class ObjectTypeFilter extends FilterSet
{
	protected ObjectTypeFilter() {}

	public ObjectTypeFilter(Collection collection)
	{
		super(collection);
	}

    /**
     * Keeps only ObjectInstance objects; other ModelObject subclasses are dropped.
     */
    protected boolean accept(ModelObject obj)
    {
        return (obj instanceof ObjectInstance);
    }
}
