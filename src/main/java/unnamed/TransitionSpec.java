package unnamed;

/**
 * <code>TransitionSpec</code> holds the elements of a state transition.
 */
public class TransitionSpec {
	private BehaviourType model;
	private NamedKey source;
	private String event;
	/**
	 * Guard and callback names are kept exactly as given.
	 */
	private String guard;
	private NamedKey target;
	private boolean external;
	private String callbackName;
	/**
	 * The constructor does not set order; it stays 0 until setOrder is called.
	 */
	private int order;

	private TransitionSpec() {
		// prevents instantiation
	}
	
	/**
	 * Class constructor specifies all elements.
	 */
	public TransitionSpec(BehaviourType model, NamedKey source, String event,
			String guard, NamedKey target, boolean external, 
			String callbackName) {
		// Every element is fixed here and has no setter; only order can change afterwards.
		this.model = model;
		this.source = source;
		this.event = event;
		this.guard = guard;
		this.target = target;
		this.external = external;
		this.callbackName = callbackName;
	}
	
	/**
	 * Returns the behaviour type of this transition.
	 */
	public BehaviourType getModel() {
		return model;
	}

	/**
	 * Returns the source state.
	 */
	public NamedKey getSource() {
		return source;
	}

	/**
	 * Returns the triggering event.
	 */
	public String getEvent() {
		return event;
	}

	/**
	 * Returns the guard name.
	 */
	public String getGuard() {
		return guard;
	}
	
	/**
	 * Returns the target state.
	 */
	public NamedKey getTarget() {
		return target;
	}

	/**
	 * Returns the external flag.
	 */
	public boolean isExternal() {
		return external;
	}

	/**
	 * Returns the callback name.
	 */
	public String getCallbackName() {
		return callbackName;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getOrder() {
		return order;
	}

}
