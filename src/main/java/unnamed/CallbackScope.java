package unnamed;

/**
 * The callback policy. Each running callback enters a scope of its kind (0 derived attribute,
 * 1 derived state, 2 transition, 3 derived event attribute, 4 event handler), and every call that
 * a callback makes is checked against the innermost scope. A scope admits a call when evaluate()
 * does, unless its kind says otherwise for that call.
 */
public abstract class CallbackScope {
	private static ScopeStack scopes = new ScopeStack();

	protected ReflectiveBinding current;

	protected CallbackScope() {
	}

	protected CallbackScope(ReflectiveBinding current) {
		this.current = current;
	}

	public static void push(int type, ReflectiveBinding callback) {
		scopes.push(type, callback);
	}

	public static boolean check(int type, String label, Object item) {
		return scopes.check(type, label, item);
	}

	/**
	 * Leaves the scope of the callback that has ended, so that a callback run from inside another
	 * one hands the outer scope back. A failed check stays recorded until reset.
	 */
	public static void pop() {
		scopes.pop();
	}

	public static void reset() {
		scopes = new ScopeStack();
	}

	public static boolean hasFailed() {
		return scopes.hasFailed();
	}

	/**
	 * The method name of the running callback, null when none runs.
	 */
	public static String getCallbackMethodName() {
		return scopes.getCurrentMethodName();
	}

	/**
	 * The class name of the running callback, null when none runs.
	 */
	public static String getCallbackClassName() {
		return scopes.getCurrentClassName();
	}

	protected abstract boolean evaluate();

	public String getName() {
		return current.getTypeName();
	}

	public String getDescription() {
		return current.getMethodName();
	}

	/**
	 * True for an event that has already gone to the model, whose attributes are settled.
	 */
	protected boolean checkExists(Object item) {
		return (item instanceof ModelEvent) && ((ModelEvent) item).isSubmitted();
	}

	// 0: get an object attribute
	protected boolean isHeld(Object item) {
		return evaluate();
	}

	// 1: set an object attribute
	protected boolean isDerived(Object item) {
		return evaluate();
	}

	// 2: get an event attribute
	protected boolean isCalled(Object item) {
		return evaluate();
	}

	// 3: set an event attribute
	protected boolean isExtended(Object item) {
		return evaluate();
	}

	// 4
	protected boolean isBound(Object item) {
		return evaluate();
	}

	// 5: submit an event to the model, or roll back
	protected boolean isFixed(Object item) {
		return evaluate();
	}

	// 6: submit an event to its callback
	protected boolean isJoined(Object item) {
		return evaluate();
	}

	// 7: create an event
	protected boolean isInitial(Object item) {
		return evaluate();
	}
}
