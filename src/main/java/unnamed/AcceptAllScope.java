package unnamed;

public class AcceptAllScope extends ConditionBase {
	
	protected AcceptAllScope() {
		// Not implemented
	}

	protected AcceptAllScope(ReflectiveBinding binding) {
		super(binding);
	}

	/**
	 * isHeld admits any item, while evaluate always reports false.
	 */
	protected boolean evaluate() {
		return false;
	}

	protected boolean isHeld(Object context) {
		return true;
	}
	
}
