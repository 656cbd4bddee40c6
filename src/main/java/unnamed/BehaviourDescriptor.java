package unnamed;

import java.util.ArrayList;

/**
 * This class is used to convey behaviour type metadata to the ModelLoader2
 * class.
 */
public class BehaviourDescriptor extends AbstractSection 
		implements PropertyHandler {
	private String name6;
	private boolean internal;
	/**
	 * Only the public constructor sets internal and essential; essential stays false otherwise.
	 */
	private boolean essential = false;
	private String resultName;
	private String resultType;
	private String resultKey;
	private ArrayList properties = new ArrayList();
	private ArrayList modifierNames = new ArrayList();
	private ArrayList memberMethods = new ArrayList();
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
		this.name6 = name;
	}
	
	/**
	 * Constructor for a behaviour type with internal and essential flags.
	 */
	public BehaviourDescriptor(String name, boolean internal,
			boolean essential, String location) {
		this(name, location);
		this.internal = internal;
		this.essential = essential;
	}

	/**
	 * Return the simple name of the behaviour type.
	 */
	public String getName6() {
		return name6;
	}

	/**
	 * Returns true if the behaviour type is internal.
	 */
	public boolean isInternal() {
		return internal;
	}
	
	/**
	 * Returns true if the behaviour type is essential.
	 */
	public boolean isEssential() {
		return essential;
	}
	
	/**
	 * Stores name, type and key of the result attribute.
	 */
	public void setResult(String resultName, String resultType,
			String resultKey) {
		// Any of the three may be null; ModelLoader2 rejects an internal behaviour whose result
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
	
	public void addModifier(String modifierName) {
		modifierNames.add(modifierName);
	}

	/**
	 * Return names of modifier modules.
	 */
	public String[] getModifiers() {
		String[] result = new String[modifierNames.size()];
		modifierNames.toArray(result);
		return result;
	}
	
	public void addMemberMethod(String name, String location) {
		memberMethods.add(new LabelledMessage(name, location));
	}
	
	public LabelledMessage[] getMemberMethods() {
		LabelledMessage[] result = new LabelledMessage[memberMethods.size()];
		memberMethods.toArray(result);
		return result;
	}

	public void addTransition(String event, String source, String qualifier,
			String target, boolean callback, String location) {
		// SymbolRef receives the arguments in the order event, source, qualifier, target,
		// callback, location.
		transitions
				.add(new SymbolRef(event, source, qualifier, target, callback,
						location));
	}

	public SymbolRef[] getTransitions() {
		SymbolRef[] result = new SymbolRef[transitions.size()];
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
		return kind.getName5();
	}

	/**
	 * Returns the key of the result attribute.
	 */
	public String getResultKey() {
		return resultKey;
	}

}
