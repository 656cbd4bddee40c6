package unnamed;

import java.util.ArrayList;

/**
 * This class is used to convey behaviour type metadata to the ModelScriptLoader
 * class.
 */
public class BehaviourDescriptor extends AbstractSection 
		implements PropertyHandler {
	private String behaviourName;
	private boolean objectType;
	/**
	 * Only the public constructor sets objectType and persistent; persistent stays false otherwise.
	 */
	private boolean persistent = false;
	private String resultName;
	private String resultType;
	private String resultKey;
	private ArrayList properties = new ArrayList();
	private ArrayList includedNames = new ArrayList();
	private ArrayList states = new ArrayList();
	private ArrayList transitions = new ArrayList();
	/**
	 * Null means the kind is unspecified; getKindName may be called only when isUnspecifiedKind is
	 * false.
	 */
	private NamedObject kind;

	
	/**
	 * Private default constructor.
	 */
	private BehaviourDescriptor() {
	}

	/**
	 * Private constructor sets name and location.
	 */
	private BehaviourDescriptor(String name, String location) {
		super(location);
		this.behaviourName = name;
	}
	
	/**
	 * Constructor for a behaviour type with object type and persistent flags.
	 */
	public BehaviourDescriptor(String name, boolean objectType,
			boolean persistent, String location) {
		this(name, location);
		this.objectType = objectType;
		this.persistent = persistent;
	}

	/**
	 * Return the simple name of the behaviour type.
	 */
	public String getBehaviourName() {
		return behaviourName;
	}

	/**
	 * Returns true if the behaviour type is an object type.
	 */
	public boolean isObjectType() {
		return objectType;
	}
	
	/**
	 * Returns true if the behaviour type is persistent.
	 */
	public boolean isPersistent() {
		return persistent;
	}
	
	/**
	 * Stores name, type and key of the result attribute.
	 */
	public void setResult(String resultName, String resultType,
			String resultKey) {
		// Any of the three may be null; ModelScriptLoader rejects an object type whose result
		// type is null.
		this.resultName = resultName;
		this.resultType = resultType;
		this.resultKey = resultKey;
	}

	/**
	 * Return the data type of the result attribute.
	 */
	public String getResultType() {
		return resultType;
	}

	/**
	 * Return the name of the result attribute.
	 */
	public String getResultName() {
		return resultName;
	}

	/* 
	 * PropertyHandler method
	 */
	public void declareProperty(String name, String type, boolean required,
			boolean callback, String location) {
		// Properties are kept in declaration order, and the callback flag is passed on unchanged.
		properties.add(new AttributeDescriptor(this, name, type, required,
				callback, location));
	}
	
	public AttributeDescriptor[] getProperties() {
		// Each getter copies the list into a new array, so callers cannot change the stored list
		// through the result.
		AttributeDescriptor[] result = new AttributeDescriptor[properties.size()];
		properties.toArray(result);
		return result;
	}
	
	public void addIncluded(String includedName) {
		includedNames.add(includedName);
	}

	/**
	 * Return names of the included behaviours.
	 */
	public String[] getIncluded() {
		String[] result = new String[includedNames.size()];
		includedNames.toArray(result);
		return result;
	}
	
	public void addState(String name, String location) {
		states.add(new StateEntry(name, location));
	}
	
	public StateEntry[] getStates() {
		StateEntry[] result = new StateEntry[states.size()];
		states.toArray(result);
		return result;
	}

	public void addTransition(String source, String event, String subscript,
			String target, boolean callback, String location) {
		// TransitionEntry receives the arguments in the order source, event, subscript, target,
		// callback, location.
		transitions
				.add(new TransitionEntry(source, event, subscript, target, callback,
						location));
	}

	public TransitionEntry[] getTransitions() {
		TransitionEntry[] result = new TransitionEntry[transitions.size()];
		transitions.toArray(result);
		return result;
	}

	public void setKind(NamedObject kind) {
		this.kind = kind;
	}

	public boolean isUnspecifiedKind() {
		return (kind == null);
	}

	/**
	 * Throws NullPointerException if no kind was set.
	 */
	public String getKindName() {
		return kind.getKeyword();
	}

	/**
	 * Returns the key of the result attribute.
	 */
	public String getResultKey() {
		return resultKey;
	}

}
