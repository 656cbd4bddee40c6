/*
 * A read-only event context that binds each attribute of a named event to a value holder drawn
 * from one model object. The constructor splits a qualified name into an event and its reference
 * attribute, then bindAttributes fills the bindings map in two passes: first one holder per
 * attribute, then field bindings for hidden attributes. The typed getters find a holder by
 * attribute name and expected type title, then unwrap it. Every submit, callback, rollback, create
 * and setter call throws a PairedException naming the event, so the context can be read and logged
 * but never changed.
 */
package unnamed;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Instance;
import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ReferenceTypeList;
import com.drasatia.modelscope.datatypes.StringType;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.text.Logger;

import java.util.Date;
import java.util.HashMap;

public class BindingContext implements EventContext, Observer {
   private Event2 event;
   /**
    * The attribute named by the qualified name's member part; it is bound to this context's model
    * object itself rather than to a list of candidates.
    */
   private ResolvedReferenceAttribute referenceAttribute;
   private ModelObject modelObject;
   /**
    * Maps each EventAttribute to its ValueHolder; filled by bindAttributes and read by lookup, the
    * getters and logEvent.
    */
   private HashMap bindings;
   /**
    * Scope passed to InstanceSelector when gathering candidate objects for the other reference
    * attributes.
    */
   private Subset subset;

   private BindingContext() {
      }

   public BindingContext(QualifiedName name, ModelObject modelObject, Subset subset) {
      String eventName = name.getClassName();
      event = Event2.getByName(eventName);
      String attributeName = name.getMemberName();
      EventAttribute eventAttribute = event.getAttribute(attributeName);
      // The member must name a resolved reference attribute; any other attribute kind throws
      // ClassCastException here.
      referenceAttribute = (ResolvedReferenceAttribute)eventAttribute;
      this.modelObject = modelObject;
     this.subset = subset;
     // Must come last, because bindAttributes reads event, referenceAttribute, modelObject and
     // subset.
     bindAttributes();
      }
   
   public String getName()
    {
    return event.getName();
    }

    public String getSubscript()
    {
    return referenceAttribute.getName();
    }

    /**
     * Two checks, in order: an unknown name throws the three-argument ReferenceException, and a
     * known name whose title differs from aTitle throws the four-argument one. For example,
     * lookup("amount", "Integer") on an attribute titled "Currency" fails the second check.
     */
    public ValueHolder lookup(String aName, String aTitle)
   {
      EventAttribute eventAttribute = event.getAttribute(aName);
      if (eventAttribute == null)
         {
         throw new ReferenceException(modelObject, event, aName);
         }
      if (!eventAttribute.getTitle().equals(aTitle))
         {
         throw new ReferenceException(modelObject, event, eventAttribute, aName);
         }
      return (ValueHolder)bindings.get(eventAttribute);
   }
   
   public DataType getDataValue(String aName, String aTitle)
   {
   return lookup(aName, aTitle).getValue();
   }

   /**
    * The event's own reference attribute is wrapped as a ReferenceType of its title pointing at
    * this context's model object.
    */
   private ValueHolder selfReference(String aName, String aTitle) {
      return new ReferenceParameter(aName, aTitle, new ReferenceType(aTitle, modelObject));
      }

    /**
     * Builds the candidate list for any other reference attribute from every object
     * InstanceSelector returns for the behaviour named by the title, this event, the attribute and
     * the subset. If the model object already holds a single reference under that name, its target
     * becomes the list's tag, which getInstance later reads.
     */
    private ValueHolder referenceList(String aName, String aTitle)
    {
    ReferenceTypeList referenceTypeList = new ReferenceTypeList(aTitle);
    ModelObject tagged = null;
    if (modelObject.hasSingleReference(aName))
       {
       try
          {
          tagged = ((ReferenceType)modelObject.resolveDataType(aName, aTitle)).getObject();
          }
       catch(Exception e) {} /*not found - don't tag*/
       }
    // Candidates come from the whole subset, not from the model object, so the list holds every
    // eligible object even when one is tagged.
    ModelObject[] objects = InstanceSelector.selectWithScope(
       BehaviourType.findBehaviour(aTitle), event.getName(), aName, subset);
    ModelObject next = null;
    int tagID = -1;
    for (int i = 0; i < objects.length; i++)
        {
        next = objects[i];
        referenceTypeList.add(new ReferenceType(aTitle, next));
        }
    ReferenceListAttribute referenceListAttribute = new ReferenceListAttribute(aName, aTitle, referenceTypeList);
    referenceListAttribute.tag(tagged);
    return referenceListAttribute;
    }

    /**
     * Starts from a new default value of the title's type and replaces it with the model object's
     * own value when hasSingleAttribute reports one; a failed resolve or cast keeps the default.
     */
    private ValueHolder valueAttribute(String aName, String aTitle)
    {
    ValueType valueType = ValueTypeFactory.newInstance(aTitle);
    if (modelObject.hasSingleAttribute(aName, aTitle))
        {
        try { valueType = (ValueType)modelObject.resolveDataType(aName, aTitle); }
        catch (Exception e) {}
        }
    return new ValueAttribute(aName, aTitle, valueType);
    }

    /**
     * Every holder is created before any binding runs, so when a binding call receives this
     * context, every attribute already has an entry in the map.
     */
    private void bindAttributes()
    {
    EventAttribute[] eventAttributes = event.getAttributes();
    bindings = new HashMap(eventAttributes.length);
    //STEP 1: GENERATE BINDINGS
    EventAttribute eventAttribute = null;
    ValueHolder next = null;
    String name = "";
    String title = "";
    for (int i = 0; i < eventAttributes.length; i++)
        {
        eventAttribute = eventAttributes[i];
        name = eventAttribute.getName();
        title = eventAttribute.getTitle();
        // The event's own reference gets a self reference, other reference attributes get
        // candidate lists, and everything else gets a value attribute.
        if (eventAttribute instanceof ResolvedReferenceAttribute)
            {
            if (eventAttribute == referenceAttribute)
                {
                next = selfReference(name, title);
                }
           else
              {
              next = referenceList(name, title);
              }
            }
           else
              {
              next = valueAttribute(name, title);
              }
        bindings.put(eventAttribute, next);
        }

    //STEP 2: BIND FIELDS
    for (int i = 0; i < eventAttributes.length; i++)
        {
        eventAttribute = eventAttributes[i];
        try
           {
           // Only hidden attributes get bindings; a ReferenceParameter matches neither branch
           // below and is skipped.
           if (eventAttribute.isHidden())
              {
            Object findValue = bindings.get(eventAttribute);
            if (findValue instanceof ReferenceListAttribute)
               {
               eventAttribute.invokeFieldBinding(this, (ReferenceListAttribute)findValue, modelObject);
               }
              else if (findValue instanceof ValueAttribute)
                 {
                 eventAttribute.invokeBinding(this, (ValueAttribute)findValue, modelObject);
                 }

              }
           }
        catch (ScopeException e)
           {
            // Scope errors pass through unchanged; any other failure is replaced by a
            // PairedException naming the attribute.
            throw e;
            }
        catch (Exception e)
            {
            fail("reference attribute: "+eventAttribute.getName());
            }
        }
    }

   /**
    * Shared exit for the unsupported operations: it always throws, so code after a call to it
    * never runs.
    */
   private void fail(String anErrorPoint) {
      throw new PairedException(event.getName(), anErrorPoint);
   }

   /**
    * Submitting, callbacks, rollback and event creation are not supported in this context and
    * always throw.
    */
   public void submitToModel() {
      fail("submit to model");
   }

    public void submitToCallback()
    {
    fail("submit to callback");
    }

    public void rollback(String aMessage) {
    fail("rollback");
    }

  public void logEvent() {
    logEvent("");
  }

  public void logEvent(String aMessage) {
    // Appends the event's description of the current bindings to the given prefix.
    Logger.printEventLogln(aMessage+event.describe(bindings));
  }

  public EventContext createEvent(String anEventName, EventContext creatingContext) {
    fail("create event");
    // Never reached, because fail always throws; the return only satisfies the signature.
    return null;
  }
  
  private void logAccessError(String aName, String aTitle)
  {
	  Logger.println(Messages.attributeAccessError(aName, aTitle, event.getName()));
      }

  /**
   * Each typed getter looks up the attribute under a fixed title, casts the value and converts it.
   * Any failure, such as an unknown name, a different title or an unexpected data type, logs an
   * access error and is rethrown as a PairedException naming the call, e.g. getString("x").
   */
  public String getString(String aName) {
    try {
      StringType stringType = (StringType)getDataValue(aName, "String");
      return stringType.toString();
    } catch (Exception e) {
		logAccessError(aName, "String");
		throw new PairedException(event.getName(), "getString(\""+aName+"\")");
    }
  }

  public Date getDate(String aName) {
    try {
      DateType dateType = (DateType)getDataValue(aName, "Date");
      return dateType.toDate();
    } catch (Exception e) {
		logAccessError(aName, "Date");
		throw new PairedException(event.getName(), "getDate(\""+aName+"\")");
    }
  }

  public int getInteger(String aName) {
    try {
      IntegerType integerType = (IntegerType)getDataValue(aName, "Integer");
      return integerType.toInteger();
    } catch (Exception e) {
		logAccessError(aName, "Integer");
	  throw new PairedException(event.getName(), "getInteger(\""+aName+"\")");
    }
  }

  /**
   * Currency is read as an int through toInteger, matching the int parameter of setCurrency.
   */
  public int getCurrency(String aName) {
    try {
      CurrencyType currencyType = (CurrencyType)getDataValue(aName, "Currency");
      return currencyType.toInteger();
    } catch (Exception e) {
		logAccessError(aName, "Currency");
	  throw new PairedException(event.getName(), "getCurrency(\""+aName+"\")");
    }
  }

  public boolean getBoolean(String aName) {
    try {
      BooleanType booleanType = (BooleanType)getDataValue(aName, "Boolean");
      return booleanType.toBoolean();
    } catch (Exception e) {
		logAccessError(aName, "Boolean");
	  throw new PairedException(event.getName(), "getBoolean(\""+aName+"\")");
    }
  }

  /**
   * Takes the title from the attribute itself, so the title check in lookup cannot fail. An
   * unknown name fails at getAttribute and is reported like any other access error.
   */
  public Instance getInstance(String aName) {
     try {
     ValueHolder valueHolder = lookup(aName, event.getAttribute(aName).getTitle());
     ModelObject next = null;
     // The self reference yields the bound model object, a tagged list yields the object selected
     // by its tag id, and an untagged list leaves the Behaviour's object null.
     if (valueHolder instanceof ReferenceParameter)
        {
        next = ((ReferenceType)((ReferenceParameter)valueHolder).getValue()).getObject();
        }
       else
           {
           ReferenceListAttribute referenceListAttribute = (ReferenceListAttribute)valueHolder;
           if (referenceListAttribute.isTagged())
              {
              next = InstanceSelector.selectById(referenceListAttribute.getTagID());
              }
           }
     Behaviour behaviour = new Behaviour();
     behaviour.setObject(next);
     return behaviour;
    } catch (Exception e) {
	  logAccessError(aName, "Instance");
	  throw new PairedException(event.getName(), "getInstance(\""+aName+"\")");
    }
  }

  /**
   * Every setter rejects writes by throwing a PairedException that names the call.
   */
  public void setString(String aName, String aValue) {
    /* EventContext overrides */
	throw new PairedException(event.getName() ,"setString(\""+aName+"\")");
  }

  public void setDate(String aName, Date aValue) {
    /* EventContext overrides */
	throw new PairedException(event.getName() ,"setDate(\""+aName+"\")");
  }

  public void setInteger(String aName, int aValue) {
    /* EventContext overrides */
	throw new PairedException(event.getName() ,"setInteger(\""+aName+"\")");
  }

  public void setCurrency(String aName, int aValue) {
    /* EventContext overrides */
	throw new PairedException(event.getName() ,"setCurrency(\""+aName+"\")");
  }

  public void setBoolean(String aName, boolean aValue) {
    /* EventContext overrides */
	throw new PairedException(event.getName() ,"setBoolean(\""+aName+"\")");
  }

  public void setInstance(String aName, Instance aValue) {
    /* EventContext overrides */
	throw new PairedException(event.getName() ,"setInstance(\""+aName+"\")");
  }

  public void setNewInstance(String aName, String aTitle) {
    /* EventContext overrides */
	throw new PairedException(event.getName() ,"setNewInstance(\""+aName+"\")");
  }

}
