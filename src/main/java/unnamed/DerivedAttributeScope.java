/*
 * Callback scope whose evaluate always returns false and whose isHeld accepts every context
 * object.
 */
package unnamed;

public class DerivedAttributeScope extends CallbackScope {
	
	protected DerivedAttributeScope() {
		// Not implemented
	}

	protected DerivedAttributeScope(ReflectiveBinding binding) {
		super(binding);
	}

	protected boolean evaluate() {
		return false;
	}

	protected boolean isHeld(Object context) {
		return true;
	}
	
}
