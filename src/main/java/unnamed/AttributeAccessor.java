package unnamed;

/**
 * Looks up an event attribute by name for getter and setter calls made from
 * callback methods, and validates its data type.
 */
public class AttributeAccessor {
	private EventContext model;
	private EventAttribute attribute;
	private String attributeName;
	private String expectedType;
	private boolean isSetter;

	private AttributeAccessor() {
		// prevents instantiation
	}

	/*
	 * Describes the call for error messages.
	 */
	private String describeCall() {
		// With getter, type "String" and name "amount" this gives ` - error in call to
		// getString("amount") while executing...`; a null type shows as "Instance" and setters add
		// ", <value>".
		StringBuffer buffer = new StringBuffer(" - error in call to ");
		buffer.append(isSetter ? "set" : "get");
		buffer.append(expectedType == null ? "Instance" : expectedType);
		buffer.append("(");
		buffer.append("\"" + attributeName + "\"");
		if (isSetter) {
			buffer.append(", <value>");
		}
		buffer.append(") while executing callback method '"
				+ CallbackScope.getCallbackMethodName());
		buffer.append("' of class '" + CallbackScope.getCallbackClassName() + "' ");
		return buffer.toString();
	}

	/**
	 * Throws an exception if the specified attribute name is not found in the
	 * event type, or if the expected type is given and does not match the
	 * attribute's data type.
	 */
	public AttributeAccessor(EventContext eventContext,
			String attributeName, String expectedType, boolean isSetter) {
		this.attributeName = attributeName;
		this.expectedType = expectedType;
		this.isSetter = isSetter;
		model = eventContext;
		// The event type is looked up by the context's event name; an attribute missing from it is
		// reported with the call description.
		attribute = (Event2.getByName(eventContext.getName()))
				.getAttribute(attributeName);
		if (attribute == null) {
			throw new MissingAttributeException(Messages
					.eventAttributeError(eventContext.getName(),
							attributeName), describeCall());
		}
		String title = attribute.getTitle();
		// A null expected type skips the check, so an attribute of any type is accepted.
		if (expectedType != null) {
			if (!expectedType.equals(title)) {
				throw new EventAttributeDataTypeError(Messages
						.eventAttributeDataTypeError(eventContext.getName(),
								attributeName, title, expectedType), describeCall());
			}
		}
	}

	public AttributeAccessor(EventContext eventContext,
			String attributeName, String expectedType) {
		// This form always describes a getter call.
		this(eventContext, attributeName, expectedType, false);
	}

}
