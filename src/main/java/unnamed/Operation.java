package unnamed;

import java.util.ArrayList;

/**
 * This class is used to convey event metadata (an EVENT block of the script) to the
 * ModelScriptLoader class.
 */
public class Operation extends AbstractSection
		implements PropertyHandler {
	private String eventName;
	/**
	 * True when the event name began with the directive character: the event has a callback.
	 */
	private boolean hasCallback;
	/**
	 * Null means no TYPE was given.
	 */
	private NamedValue type;
	private ArrayList parameters = new ArrayList();

	public Operation(String name, boolean hasCallback, String location) {
		super(location);
		this.eventName = name;
		this.hasCallback = hasCallback;
	}

	public String getEventName() {
		return eventName;
	}

	public boolean hasCallback() {
		return hasCallback;
	}

	public void setType(NamedValue type) {
		this.type = type;
	}

	public boolean hasNoType() {
		return (type == null);
	}

	/**
	 * INTERNAL or EXTERNAL; may be called only when hasNoType is false.
	 */
	public String getTypeName() {
		return type.getValue();
	}

	/* 
	 * PropertyHandler method
	 */
	public void declareProperty(String name, String type, boolean required,
			boolean callback, String location) {
		// The same argument order as BehaviourDescriptor, so that the descriptor flags read alike.
		parameters.add(new AttributeDescriptor(this, name, type, required,
				callback, location));
	}

	public AttributeDescriptor[] getParameters() {
		AttributeDescriptor[] result = new AttributeDescriptor[parameters.size()];
		parameters.toArray(result);
		return result;
	}

}
