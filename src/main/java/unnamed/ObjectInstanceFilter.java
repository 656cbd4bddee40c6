/*
 * Keeps from a collection only the model objects that are ObjectInstance objects.
 */
package unnamed;

import java.util.Collection;

public class ObjectInstanceFilter extends FilterSet
{
	protected ObjectInstanceFilter() {}

	public ObjectInstanceFilter(Collection collection)
	{
		super(collection);
	}

    protected boolean accept(ModelObject obj)
    {
        return (obj instanceof ObjectInstance);
    }
}
