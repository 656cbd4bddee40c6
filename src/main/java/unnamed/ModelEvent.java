/*
 * Holds one instance of an event definition as a map from each EventAttribute to its value. The
 * map is filled either from string properties or by copying a compatible event. The state field
 * starts at 0, becomes 1 in presentEvent before the definition's handler is dispatched, and
 * becomes 2 in applyToObjects before the referenced objects are updated. submitToCallback and
 * presentEvent need state 0, while submitToModel refuses to run at state 2. Typed getters and
 * setters find attributes by name, and a seed stored in a reference attribute is swapped for a new
 * ObjectInstance before presentation or application.
 */
package unnamed;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Instance;
import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.InvalidReferenceTypeException;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.StringType;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ModelEvent implements EventContext, FontConstants {
  private Event2 definition;
  /**
   * Keys are EventAttribute objects and values are DataType objects. Construction succeeds only
   * after loadAll or copyAll has stored an entry for every attribute the definition lists, because
   * any failure there throws.
   */
  private HashMap values = new HashMap();
  // 0 = new, 1 = presented, 2 = submitted to the handler
  private int state = 0;
  /**
   * Cleared by the first submitToModel, and also at the end of presentEvent when nesting is
   * enforced. It is only checked when Config enforces nesting.
   */
  private boolean submittable = true;
  
  private ModelEvent() {}
  
  public ModelEvent(Event2 definition, HashMap properties) {
    this.definition = definition;
    loadAll(properties);
  }

  public ModelEvent(Event2 definition, ModelEvent value) {
    this.definition = definition;
    copyAll(value);
  }
  
  public void submitToModel() {
    // State 2 means applyToObjects has already started for this event, so a submission from inside
    // that work is refused.
    if (state == 2) throw new PairedException(
      definition.getName(), "nested call to submitToModel()");
    
    if (Config.isEventSubmitNestingEnforced() && !submittable)
      throw new PairedException(definition.getName(), "call to submitToModel() after submitToCallback() has terminated");

    // Cleared before the submission runs, so under enforcement a second submitToModel on the same
    // event fails the check above.
    submittable = false;
    
    EventService.runSubmission(this);
  }
  
  /**
   * Every behaviour attribute must hold a distinct, non-null, non-seed object. Each following pass
   * runs over all objects before the next pass starts: apply, register, saveState, applyTo, then
   * applyWith.
   */
  public void applyToObjects(PostStateChecks checks) {
    ArrayList objects = new ArrayList();
    HashMap names = new HashMap();
    
    // Swaps any seed held in a behaviour attribute for a new ObjectInstance before the checks
    // below read the values.
    validateSeeds();
    
    ResolvedReferenceAttribute[] daFields = definition.getBehaviourAttributes();    
    for (int i=0; i<daFields.length; i++) {
      ResolvedReferenceAttribute field = daFields[i];
      if (!values.containsKey(field)) throw new EventSubmitError(
        Messages.referenceAttributeEmptyError(definition.getName(), field.getName()));

      ReferenceType value = (ReferenceType)values.get(field);
      // A null reference fails with the same empty-attribute message as a missing entry.
      if (value.isNullReference()) throw new EventSubmitError(
        Messages.referenceAttributeEmptyError(definition.getName(), field.getName()));
        
      ModelObject daObject = value.getObject();
      if (daObject instanceof SeedInstance) throw new EventSubmitError(
        Messages.referenceAttributeInvalidError(definition.getName(), field.getName(), "seed"));
        
      // The earlier attribute's name is taken from names for the dual-role message. For example,
      // if attributes a then b both hold object X, the error names X, the event, b and a.
      if (objects.contains(daObject)) {
        String previous = ((QualifiedName)names.get(daObject)).getMemberName();
        throw new EventSubmitError(Messages.dualRoleEventError(
          daObject.getName(), definition.getName(), field.getName(), previous));
      }
      
      objects.add(daObject);
      names.put(daObject, new QualifiedName(definition.getName(), field.getName()));
    }

    if (objects.size() != daFields.length) throw new EventSubmitError(
      Messages.unassignedReferenceAttributesError(definition.getName()));
      
    // isFirst is true only when presentEvent ran earlier and left state at 1; it decides at the
    // end whether reached states are recorded again.
    boolean isFirst = (state == 1);
    // State becomes 2 before any object is touched, so a submitToModel issued from inside the
    // passes below hits the nested-call check.
    state = 2;
    
    for (int i=0; i<objects.size(); i++) {
      ObjectInstance object = (ObjectInstance)objects.get(i);
      // names maps each object to the event name plus the attribute through which it takes part;
      // that pair is handed to apply, applyTo and applyWith.
      object.apply((QualifiedName)names.get(object));
    }
    
    for (int i=0; i<objects.size(); i++) {
      ObjectInstance object = (ObjectInstance)objects.get(i);
      // Objects already known to InstanceSelector are left as they are, so each object is
      // registered at most once.
      if (!InstanceSelector.contains(object))
        InstanceSelector.register(object);
    }
    
    for (int i=0; i<objects.size(); i++) {
      ((ObjectInstance)objects.get(i)).saveState();
    }
    
    for (int i=0; i<objects.size(); i++) {
      ObjectInstance object = (ObjectInstance)objects.get(i);
      object.applyTo(this, (QualifiedName)names.get(object));
    }
    
    // applyWith receives the checks, so they are linked to this event first.
    checks.setOwner(this);
    
    for (int i=0; i<objects.size(); i++) { 
      ObjectInstance object = (ObjectInstance)objects.get(i);
      object.applyWith((QualifiedName)names.get(object), checks);
    }
    
    // Without post-state checking on quiescence, presentEvent has already recorded the states, so a
    // presented event skips binding here.
    if (Config.isCheckPostStatesOnQuiescence())
      checks.recordReachedStates();
    else if (!isFirst)
      checks.recordReachedStates();
  }

  public boolean isSubmitted() {
    // Returns true from the moment applyToObjects passes its validation, even if a later pass
    // throws.
    return state == 2;
  }

  public void submitToCallback() {
    // Only a new event may be handed on; a call after presentation or application throws.
    if (state != 0) throw new EventSubmittedTwiceError(definition.getName());
    
    EventService.present(this);
  }

  public void presentEvent(PostStateChecks checks) {
    if (state != 0) throw new EventSubmittedTwiceError(definition.getName());
    
    EventHandler anEvent = definition.getHandler();
    // Presentation needs the definition to supply a handler; without one the event fails before
    // any state change.
    if (anEvent == null) throw new EventSubmitError(Messages.handleEventMissingError(definition.getName()));
    
    validateSeeds();
    
    // Setting state 1 before dispatch means a presentEvent or submitToCallback on this event from
    // inside the handler is refused. It also means applyToObjects later sees isFirst as true.
    state = 1;
    
   anEvent.dispatch(this);
    
    // Without checking on quiescence, reached states are recorded right after the handler returns,
    // which is why applyToObjects skips recording for a presented event.
    if (!Config.isCheckPostStatesOnQuiescence()) {
      checks.setOwner(this);
      checks.recordReachedStates();
    }
    
    // Under enforcement, no submitToModel call is accepted after presentation ends.
    if (Config.isEventSubmitNestingEnforced())
      submittable = false;
  }

  
  public void rollback(String description) {
    // Never returns normally; the exception carries the event name and the given description.
    throw new EventRolledBackException(definition.getName(), description);
  }

  public Event2 getDefinition() {
    return definition;
  }
  public String getName() {
    return definition.getName();
  }
  
  public EventContext createEvent(String name, EventContext copy) {
    // The new event copies only those attributes of copy whose names it also defines and that pass
    // isCompatible; all other attributes get their type's default or a null reference.
    Event2 definition = Event2.getByName(name);
    if (definition == null) throw new UnresolvedReferenceError(
      "Event", name, "callback for event '" + getName() + "'");
    
    try {
      return new ModelEvent(definition, (ModelEvent)copy);
    }
    catch (Exception e) { // ClassCastException, etc.
      throw new PairedException(name, "call to createEvent() in pre-presentation");
    }
  }  
  
  /**
   *@return all event attributes for this event definition
   */
  public EventAttribute[] getAttributes() {
    // Order follows HashMap iteration, not the order in which the definition lists its attributes.
    EventAttribute[] keys = new EventAttribute[values.size()];
    values.keySet().toArray(keys);
    return keys;
  }

  /**
   *@return the value of the given event attribute
   */
  public DataType getDataType(EventAttribute id) {
    // Returns null when the attribute has no entry.
    return (DataType)values.get(id);
  }
  
  /**
   *@return the instance value of the named event attribute
   */
  private DataType findDataType(String name) {
    // Linear scan by name over the stored keys; the first match in iteration order wins, and null
    // means no stored attribute has that name.
    EventAttribute[] keys = getAttributes();
    for (int i=0; i<keys.length; i++) {
      EventAttribute id = keys[i];
      if (id.getName().equals(name))
        return (DataType)values.get(id);
    }
    
    return null;
  }

  private EventAttribute findAttribute(String name) {
    // Resolves against the definition rather than the stored values, so the setters accept any
    // attribute the definition lists.
    return definition.getAttribute(name);
  }
  
  private void logWarning(String name, String typeName) {
    Logger.println(Messages.attributeAccessError(name, typeName, definition.getName()));
  }
  
  public String getString(String name) {
    try {
      // A missing name yields null, so the call throws NullPointerException; a value of another
      // type throws ClassCastException. Both are logged and rethrown as a PairedException naming
      // the call. The other typed getters below follow the same pattern.
      return ((StringType)findDataType(name)).toString();
    }
    catch (Exception ex) {
      logWarning(name, "String");
      throw new PairedException(definition.getName(), "getString(\"" + name + "\")");
    }
  }
  
  public Date getDate(String name) {
    try {
      return ((DateType)findDataType(name)).toDate();
    }
    catch (Exception ex) {
      logWarning(name, "Date");
      throw new PairedException(definition.getName(), "getDate(\"" + name + "\")");
    }
  }
  
  public int getInteger(String name) {
    try {
      return ((IntegerType)findDataType(name)).toInteger();
    }
    catch (Exception ex) {
      logWarning(name, "Integer");
      throw new PairedException(definition.getName(), "getInteger(\"" + name + "\")");
    }
  }
  
  public int getCurrency(String name) {
    try {
      return ((CurrencyType)findDataType(name)).toInteger();
    }
    catch (Exception ex) {
      logWarning(name, "Currency");
      throw new PairedException(definition.getName(), "getCurrency(\"" + name + "\")");
    }
  }  
  
  public boolean getBoolean(String name) {
    try {
      return ((BooleanType)findDataType(name)).toBoolean();
    }
    catch (Exception ex) {
      logWarning(name, "Boolean");
      throw new PairedException(definition.getName(), "getBoolean(\"" + name + "\")");
    }
  }
  
  public Instance getInstance(String name) {
    try {
      // Each call returns a new Behaviour wrapping the referenced object, never the stored
      // ReferenceType itself.
      Behaviour result = new Behaviour();
      result.setObject(((ReferenceType)findDataType(name)).getObject());
      return result;
    }
    catch (Exception ex) {
      logWarning(name, "Instance");
      throw new PairedException(definition.getName(), "getInstance(\"" + name + "\")");
    }
    }
  
  private void putValue(EventAttribute id, ValueType value) {
    // Removing first makes the map keep this id object as the key instead of an older equal key.
    if (values.containsKey(id))
      values.remove(id);

    values.put(id, value);      
  }
  
  private void setValue(String name, ValueType value) {
    EventAttribute id = findAttribute(name);
    // The failure message is built from the value's type name, the attribute name and the value's
    // text.
    if (id == null) throw new PairedException(
      definition.getName(),
      "set" + value.getTypeName() + "(\"" + name + "\", \"" + value.toString() + "\")");
    
    putValue(id, value);
  }
    
  public void setString(String name, String value) {
    setValue(name, new StringType(value));
  }
  
  public void setDate(String name, Date value) {
    setValue(name, new DateType(value));
  }
  
  public void setInteger(String name, int value) {
    setValue(name, new IntegerType(value));
  }
  
  public void setCurrency(String name, int value) {
    setValue(name, new CurrencyType(value));
  }

  public void setBoolean(String name, boolean value) {
    setValue(name, new BooleanType(value));
  }
      
    /**
     *@precond null reference not allowed
     */
  public void setInstance(String attribute, Instance value) {
    // A seed is passed on to setNewInstance with its object type name, so the attribute receives a
    // new seed of that type.
    if (value.isSeed()) {
      setNewInstance(attribute, value.getObjectType());
      return;
    }
    
    EventAttribute id = findAttribute(attribute);
    if (id == null || !(id instanceof ResolvedReferenceAttribute))
      throw new PairedException(
        definition.getName(), "setInstance() of event attribute '" + attribute + "'");
        
    try {
      // A non-seed Instance is cast to Behaviour. An exception from that cast or from putReference
      // is logged and rethrown as a PairedException carrying the same message.
      putReference(id, ((Behaviour)value).getObject());
      return;
    }
    catch (Exception ex) {
      Logger.println(ex.getMessage());
      throw new PairedException(definition.getName(), ex.getMessage());
    }
  }

  /**
   *@param attribute name of an event attribute
   *@param typeName model name of an object type
   */
  public void setNewInstance(String attribute, String typeName) {
    EventAttribute id = findAttribute(attribute);
    if (id == null || !(id instanceof ResolvedReferenceAttribute))
      throw new PairedException(
        definition.getName(), "setNewInstance() of event attribute '" + attribute + "'");
    
    BehaviourType behaviour = BehaviourType.findBehaviour(typeName);
    // The type must resolve to a behaviour that is an object type.
    if (behaviour == null || !behaviour.isObjectType()) throw new PairedException(
      definition.getName(),
      "non-object type '" + typeName + "' in setNewInstance() of event attribute '" + attribute + "'");
    
    try {
      // putReference stores the seed as a new ObjectInstance built from its primary's slots.
      putReference(id, SeedInstance.forModel(behaviour));
      return;
    }
    catch (Exception ex) {
      Logger.println(ex.getMessage());
      throw new PairedException(definition.getName(), ex.getMessage());
    }
    
  }
  
  
  // Methods called during initialization of model events
  // ----------------------------------------------------
    
  private void loadFromStrings(EventAttribute id, HashMap properties) {
    String name = id.getName();
    // The attribute's title serves as the value type name for both the default value and parsing.
    String typeName = id.getTitle();
    
    ValueType value = ValueTypeFactory.newInstance(typeName);
    
    if (properties.containsKey(name)) {
      try {
        // A property value that fails to parse is ignored, and the default value from newInstance
        // stays.
        value = ValueTypeFactory.parseFrom(typeName, (String)properties.get(name));
      }
      catch (Exception ex) {;}
    }
    
    putValue(id, value);
  }
  
  private void copyFromEvent(EventAttribute id, ModelEvent copy) {
    String name = id.getName();
    
    // Starts from the type's default value, which is kept when copy lacks the attribute or the
    // types are incompatible.
    ValueType value = ValueTypeFactory.newInstance(id.getTitle());
    
    EventAttribute otherId = copy.findAttribute(name);
    if (otherId != null) {
      DataType otherValue = copy.findDataType(name);
      if (id.isCompatible(otherId, otherValue)) {
        // The other event's value object is shared, not duplicated, so both events hold the same
        // ValueType instance.
        value = (ValueType)otherValue;
      }
      else {
        Logger.println(Messages.attributeTypeMismatchError(
          name, copy.getName(), otherId.getTitle(), getName(), id.getTitle()));
      }
    }
    
    putValue(id, value);
  }

  /**
   * A null object becomes the null reference. A seed is stored as a new ObjectInstance built from
   * its primary's slots. A title and type mismatch becomes a EventSubmitError.
   */
  private void putReference(EventAttribute id, ModelObject object) {
    // The old entry is removed before the try, so if the new value is rejected the attribute is
    // left with no entry; applyToObjects later reports that as empty.
    if (values.containsKey(id))
      values.remove(id);
    
    try {
      // A null object maps to the shared null reference. Otherwise the ReferenceType is typed by
      // the attribute's title, and each store of a seed builds a separate ObjectInstance.
      ReferenceType value = object == null
        ? ReferenceType.getNullReference()
        : new ReferenceType(id.getTitle(), (object instanceof SeedInstance)
            ? new ObjectInstance(object.getPrimary().getSlots())
            : object);
          
      values.put(id, value);
    }
    catch (InvalidReferenceTypeException ex) {
      throw new EventSubmitError(Messages.wrongInstanceTypeError(
        definition.getName(), id.getName(), object.getName()));
    }
  }
    
  /**
   * Reference attributes are loaded by numeric id. The property must exist and parse as an int,
   * and selectById then supplies the object; for example "42" selects id 42, while "x" fails as
   * invalid.
   */
  private void loadInteger(EventAttribute id, HashMap properties) {
    String name = id.getName();

    if (!properties.containsKey(name)) throw new EventSubmitError(
      Messages.referenceAttributeEmptyError(definition.getName(), name));

    String value = (String)properties.get(name);
    int key;
    try {
      key = Integer.parseInt(value);
    }
    catch (NumberFormatException ex) {
      throw new EventSubmitError(Messages.referenceAttributeInvalidError(definition.getName(), name, value));
    }
    
    putReference(id, InstanceSelector.selectById(key));
  }
  
  private void copyReference(EventAttribute id, ModelEvent copy) {
    String name = id.getName();
    // object stays null when copy lacks the attribute or the types clash, so putReference stores
    // the null reference.
    ModelObject object = null;
    
    EventAttribute otherId = copy.findAttribute(name);
    if (otherId != null) {
      DataType otherValue = copy.findDataType(name);
      if (id.isCompatible(otherId, otherValue))
        object = ((ReferenceType)otherValue).getObject();
      else
        Logger.println(Messages.attributeTypeMismatchError(
          name, copy.getName(), otherId.getTitle(), getName(), id.getTitle()));
    }
    
    putReference(id, object);
  }
  
  /**
   * Every defined attribute gets an entry: value attributes from strings, the rest by instance id.
   * Any failure is rewrapped as a EventSubmitError carrying the original message.
   */
  private void loadAll(HashMap properties) {
    try {
      EventAttribute[] attributes = definition.getAttributes();
      for (int i=0; i<attributes.length; i++) {
        EventAttribute id = attributes[i];
        if (id instanceof ValueTypeAttribute)
          loadFromStrings(id, properties);
        else
          loadInteger(id, properties);
      }
    }
    catch (Exception ex) {
      // Only the message survives the rewrap; the original exception type is dropped.
      throw new EventSubmitError(ex.getMessage());
    }
  }
  
  /**
   *@precond events are compatible
   */
  private void copyAll(ModelEvent copy) {
    try {
      EventAttribute[] attributes = definition.getAttributes();
      for (int i=0; i<attributes.length; i++) {
        EventAttribute id = attributes[i];
        if (id instanceof ValueTypeAttribute)
          copyFromEvent(id, copy);
        else
          copyReference(id, copy);
      }
    }
    catch (Exception ex) {
      throw new EventSubmitError(ex.getMessage());
    }
  }
  
  /**
   *@precond event attributes are valid
   */
  private void validateSeeds() {
    // Re-storing a seed through putReference replaces it with a new ObjectInstance. Attributes
    // with no entry are skipped here and are caught by the empty check in applyToObjects.
    ResolvedReferenceAttribute[] fields = definition.getBehaviourAttributes();
    for (int i=0; i<fields.length; i++) {
      ResolvedReferenceAttribute field = fields[i];
      try {
        if (values.containsKey(field)) {
          ModelObject object = ((ReferenceType)values.get(field)).getObject();
          if (object instanceof SeedInstance)
            putReference(field, object);
        }
      }
      catch (Exception ex) {
        throw new EventSubmitError(ex.getMessage());
      }
    }
  }
  
  public void logEvent() {
    logEvent("");
  }
  
  public void logEvent(String captureText) {
    // captureText is prepended with no separator to the definition's description of the value map.
    Logger.printEventLogln(captureText + definition.describe(values));
  }



}
