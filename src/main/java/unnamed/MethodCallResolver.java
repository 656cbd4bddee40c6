package unnamed;

/**
 * A MethodCallResolver resolves the name arguments of a get or set call made
 * from a behaviour callback.
 */
public class MethodCallResolver {
  private String           className, memberName, expectedType;
  private boolean          isSetter;
  private String           modelName;
  private ModelInstance    binding      = null;
  private EventAttribute   member       = null;
  
  private MethodCallResolver() {
    super();
  }
  
  /**
   * Create a reference resolver.
   * @param context the ModelObject in the context of which the resolver executes
   * @param className the name of the Model whose property is to be obtained (may be null)
   * @param memberName the name of the EventAttribute whose value is requested
   * @param expectedType the title of the EventAttribute providing the value (may be null)
   * @param isSetter true if this is a setter
   * @throws MissingAttributeException if the attribute is not found or does
   *         not fit the call
   */
  public MethodCallResolver(
    ModelObject context,String className,String memberName,String expectedType,boolean isSetter) {
    // These fields are set before any lookup because describeCall uses them in every error.
    this.className    = className;
    this.memberName   = memberName;
    this.expectedType = expectedType;
    this.isSetter     = isSetter;
    
    // Name of the primary model, used in error messages
    this.modelName = context.getPrimary().getModel().getName();
    // Throws MissingAttributeException when no slot is found or, without a class name, when more
    // than one fits.
    this.binding   = lookupBinding(context,className,memberName,expectedType);
    
    // Retrieve definition of attribute (must not be null)
    BehaviourType  definition = binding.getModel();
    member = definition.getAttribute(memberName);
    if (member == null) {
      String error = Messages.behaviourTypeAttributeError(definition.getName(),memberName);
      throw new MissingAttributeException(error,describeCall());
    }
    
    // Get value type
    String valueType = member.getTitle();
    
    // If expected type is provided, verify
    if (expectedType != null && !expectedType.equals(valueType)) {
      String error = Messages.attributeDataTypeError(
        definition.getName(),memberName,valueType,expectedType);
      throw new MissingAttributeException(error,describeCall());
    }
    
    // If expected type is null then instance attribute must correspond to
    // a ResolvedReferenceAttribute
    if (expectedType == null && !(member instanceof ResolvedReferenceAttribute)) {
      String error = Messages.notReferenceAttributeError(definition.getName(),memberName,valueType);
      throw new MissingAttributeException(error,describeCall());
    }
    
    // Setters are not allowed for hidden attributes
    if (isSetter && member.isHidden()) {
      String error = 
        Messages.derivedAttributeSetError(definition.getName(),memberName);
      throw new MissingAttributeException(error,describeCall());
    }
  }
  
  public MethodCallResolver(
    ModelObject context,String className,String memberName,String expectedType) {
    // The four-argument form always builds a getter.
    this(context,className,memberName,expectedType,false);
  }

  // Find binding for named behaviour
  private ModelInstance findBinding(ModelObject context,String className) {
    // Only used when a class name is given; a missing slot is reported against the primary model.
    ModelInstance result = context.findSlot(className);
    if (result == null) {
      String error = Messages.missingBehaviourError(modelName,className);
      throw new MissingAttributeException(error,describeCall());
    }
    return result;
  }
  private String[] namesOf(ModelInstance[] instances) {
    String[] names = new String[instances.length];
    for (int i=0; i<instances.length; i++) {
      names[i] = instances[i].getModel().getName();
    }
    return names;
  }
  // Find the single binding with the specified member and value type
  private ModelInstance findOverload(
    ModelObject context,String memberName,String expectedType) {
    // Exactly one slot must offer the member with this value type; none and several are separate
    // errors, the latter listing candidate names.
    ModelInstance[] candidates = context.slotsWithAttribute(memberName,expectedType);
    int              count      = candidates.length;
    ModelInstance result;
    if (count == 1) {
      result = candidates[0];
    }
    else {
      String error;
      if (count == 0) {
        error = Messages.noBehaviourWithAttributeError(modelName,memberName,expectedType);
      }
      else {
        error = Messages.ambiguousBehaviourAttributeError(
          modelName,namesOf(candidates),memberName,expectedType);
      }
      throw new MissingAttributeException(error,describeCall());
    }
    return result;
  }
  private ModelInstance findMethod(ModelObject context,String memberName) {
    // Exactly one slot must offer the member as an instance attribute; none and several are
    // separate errors.
    ModelInstance[] candidates = context.slotsWithReference(memberName);
    int              count      = candidates.length;
    ModelInstance result;
    if (count == 1) {
      result = candidates[0];
    }
    else {
      String error;
      if (count == 0) {
        error = Messages.noBehaviourWithInstanceAttributeError(modelName,memberName);
      }
      else {
        error = Messages.ambiguousBehaviourInstanceError(
          modelName,namesOf(candidates),memberName);
      }
      throw new MissingAttributeException(error,describeCall());
    }
    return result;
  }
  
  private ModelInstance findTargetBinding(
    ModelObject context,String className, String memberName, String expectedType) {
    ModelInstance result;
    // A null expectedType selects the instance-attribute lookup.
    if (expectedType==null) {
      result = findMethod(context,memberName);
    }
    else {
      result = findOverload(context,memberName,expectedType);
    }
    return result;
  }
  
  /**
   * Lookup an attribute, providing explicit error messages on failure.
   * @param context the context in which the attribute is looked up
   * @param className the name of the Model whose property is to be obtained
   *        (may be null)
   * @return the attribute (non-null)
   * @throws MissingAttributeException if the attribute is not found
   */
  private ModelInstance lookupBinding(
    ModelObject context, String className, String memberName, String expectedType) {
    ModelInstance attribute;
    // Without a class name the slot is inferred from the member; with one the named slot is taken
    // and the member is checked by the constructor.
    if (className==null) {
      attribute = findTargetBinding(context,className,memberName,expectedType);
    }
    else {
      attribute = findBinding(context,className);
    }
    return attribute;
  }
  
  public ModelInstance getBinding() {
    return binding;
  }
  
  public String getValueType() {
    return member.getTitle();
  }
  
  // Describe the failing call for error messages
  private String describeCall() {
    // Example: setter, expectedType "Integer", class "Account", member "balance" gives " - error
    // in call to setInteger("Account", "balance", <value>) while executing callback method '...'
    // of class '...' ".
    StringBuffer errMessage = new StringBuffer(" - error in call to ");
    errMessage.append(isSetter ? "set" : "get");
    // A null expected type is shown as "Instance".
    errMessage.append(expectedType==null ? "Instance" : expectedType);
    errMessage.append("(");
    if (className!= null) {
      errMessage.append("\""+className+"\", ");
    }
    errMessage.append("\""+memberName+"\"");
    if (isSetter) {
      errMessage.append(", <value>");
    }
    // Names the callback from the first CallbackScope entry, which is only present while a
    // callback runs.
    errMessage.append(") while executing callback method '"+CallbackScope.getCallbackMethodName());
    errMessage.append("' of class '"+CallbackScope.getCallbackClassName()+"' ");
    return errMessage.toString();
  }
}
