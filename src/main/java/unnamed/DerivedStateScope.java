/*
 * A callback scope whose evaluate always gives false and whose isHeld accepts every value.
 */
package unnamed;

public class DerivedStateScope extends CallbackScope
{
	protected DerivedStateScope() {}

	protected DerivedStateScope(ReflectiveBinding target)
	{
		super(target);
	}

	protected boolean evaluate()
	{
		return false;
	}

	protected boolean isHeld(Object value)
	{
		return true;
	}
}
