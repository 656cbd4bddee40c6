package unnamed;

public class AbstractSelectionFilter extends ConditionBase
{
	protected AbstractSelectionFilter() {}

	protected AbstractSelectionFilter(ReflectiveBinding target)
	{
		super(target);
	}

	/**
	 * evaluate always reports false and isHeld always true, whatever the value.
	 */
	protected boolean evaluate()
	{
		return false;
	}

	protected boolean isHeld(Object value)
	{
		return true;
	}
}
