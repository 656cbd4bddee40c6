package unnamed;

/**
 * <code>TransitionSpec</code> holds the elements of a state transition.
 */
public class TransitionSpec {
	private BehaviourType model;
	private NamedKey source;
	private String event;
	/**
	 * The subscript and the location are kept exactly as given.
	 */
	private String subscript;
	private NamedKey target;
	private boolean callback;
	private String location;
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
			String subscript, NamedKey target, boolean callback, 
			String location) {
		// Every element is fixed here and has no setter; only order can change afterwards.
		this.model = model;
		this.source = source;
		this.event = event;
		this.subscript = subscript;
		this.target = target;
		this.callback = callback;
		this.location = location;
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
	 * Returns the subscript.
	 */
	public String getSubscript() {
		return subscript;
	}
	
	/**
	 * Returns the target state.
	 */
	public NamedKey getTarget() {
		return target;
	}

	/**
	 * Returns the callback flag.
	 */
	public boolean hasCallback() {
		return callback;
	}

	/**
	 * Returns the location.
	 */
	public String getLocation() {
		return location;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getOrder() {
		return order;
	}

}
