package unnamed;

/**
 * The scope of an event's handleEvent callback: it works on events, and may read objects but not
 * write them.
 */
public class EventHandlerScope extends CallbackScope {
	protected EventHandlerScope(ReflectiveBinding binding) {
		super(binding);
	}

	protected boolean evaluate() {
		return true;
	}

	protected boolean isDerived(Object item) {
		return false;
	}

	protected boolean isExtended(Object item) {
		return !checkExists(item);
	}
}
