/*
 * Wraps one model object for callback code, with typed reads and writes of its attributes,
 * reference navigation, state queries and instance selection. Each accessor builds a
 * MethodCallResolver for the context and aspect, then asks CallbackScope.check, at level 0 for
 * reads and 1 for writes. When the check fails, reads return a default value or the shared dummy
 * instead of throwing. Writes go through setValue, which turns each value into text and parses it
 * back into a typed value before setting the attribute. Equality and hashing use the wrapped
 * object's order number.
 */
package com.drasatia.modelscope.callbacks;

import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;

import java.util.Date;

import unnamed.CallbackScope;
import unnamed.FontConstants;
import unnamed.InstancesAdapter;
import unnamed.MethodCallResolver;
import unnamed.ModelInstance;
import unnamed.ModelObject;
import unnamed.ObjectInstance;
import unnamed.SeedInstance;

/**
 * This class is the real implementation of the Instance
 * interface, that provides programmatic access to a model
 * object. The Instance interface is merely a standard callback
 * interface for this class.
 */
public class Behaviour implements Instance, FontConstants
{
  /**
   * the actual model object corresponding to this Behaviour 
   */
  private ModelObject object = null;
  
  
  /**
   * Default constructor
   */
  public Behaviour()
  {
  }
  
  
  /**
   * Constructor with an existing model object as an argument
   */
  private Behaviour(ModelObject object)
  {
    // Private; getInstance uses it to wrap the object a reference points to.
    setObject(object);
  }
  
 
  /**
   * Associate an existing model instance with this Behaviour
   */
  public void setObject(ModelObject object)
  {
    this.object = object;
  }
  
  
  /**
   * Return the model instance associated with this Behaviour
   */
  public ModelObject getObject()
  {
    return object;
  }


	public String getString(String name) 
	{
		// Passes null as the context name; every single-name overload below delegates the same
		// way.
		return getString(null, name);
	}


	public String getString(String contextName, String aspectName) 
	{
	  // CallbackScope.check inspects the resolver's binding, and the value itself is then read
	  // separately through getValue with the same names.
	  MethodCallResolver r = new MethodCallResolver(object, contextName, aspectName, "String");
    ModelInstance dataType = r.getBinding();
    if (CallbackScope.check(0, "getString", dataType))
      return getValue(contextName, aspectName, "String").toString();
    // A failed check gives an empty string rather than null.
    return new String();
	}


	public Date getDate(String name) 
	{
		return getDate(null, name);
	}


	public Date getDate(String contextName, String aspectName) 
	{
    MethodCallResolver r = new MethodCallResolver(object, contextName, aspectName, "Date");
    ModelInstance dataType = r.getBinding();
    if (CallbackScope.check(0, "getDate", dataType))
		  return ((DateType)getValue(contextName, aspectName, "Date")).toDate();
		// When the check fails this returns the current date and time, not a fixed value.
		return new Date();
	}


	public int getInteger(String name) 
	{
		return getInteger(null, name);
	}


	public int getInteger(String contextName, String aspectName) 
	{
    MethodCallResolver r = new MethodCallResolver(object, contextName, aspectName, "Integer");
    ModelInstance dataType = r.getBinding();
    if (CallbackScope.check(0, "getInteger", dataType))
		  return ((IntegerType)getValue(contextName, aspectName, "Integer")).toInteger();
		// Integer and currency reads both fall back to 0.
		return 0;
	}


	public int getCurrency(String name) 
	{
		return getCurrency(null, name);
	}


	public int getCurrency(String contextName, String aspectName) 
	{
    MethodCallResolver r = new MethodCallResolver(object, contextName, aspectName, "Currency");
    ModelInstance dataType = r.getBinding();
    // Currency comes back as a plain int from CurrencyType.toInteger, with no conversion here.
    if (CallbackScope.check(0, "getCurrency", dataType))
		  return ((CurrencyType)getValue(contextName, aspectName, "Currency")).toInteger();
		return 0;
	}


	public boolean getBoolean(String name) 
	{
		return getBoolean(null, name);
	}


	public boolean getBoolean(String contextName, String aspectName) 
	{
    MethodCallResolver r = new MethodCallResolver(object, contextName, aspectName, "Boolean");
    ModelInstance dataType = r.getBinding();
    if (CallbackScope.check(0, "getBoolean", dataType))
		  return ((BooleanType)getValue(contextName, aspectName, "Boolean")).toBoolean();
		return false;
	}


  public Instance getInstance(String name) 
  {
    return getInstance(null, name);
  }


  public Instance getInstance(String contextName, String aspectName)
  {
    // No type name is passed, and unlike the typed getters the scope check receives this Behaviour
    // rather than the resolver's binding.
    MethodCallResolver r = new MethodCallResolver(object, contextName, aspectName, null);
    r.getBinding();
    if (CallbackScope.check(0, "getInstance", this))
    {
      // The cast assumes the aspect holds a ReferenceType. A null reference and a failed check
      // both give the shared dummy, so callers can chain calls without null checks.
      ReferenceType ref = (ReferenceType)object.lookupDataType(contextName, aspectName);
      if (ref.isNullReference()) return DummyBehaviour.getDummy();
      
	    // Each call wraps the target in a new Behaviour; because equals compares order numbers,
	    // two wrappers of one object are equal.
	    return new Behaviour(ref.getObject());
    }
    return DummyBehaviour.getDummy();
  }

	
	/**
	 * Every setter passes the extra true argument to the resolver, and no getter does. The check
	 * name is "set" plus the type name, and the attribute is stored under the binding's model
	 * name, which may differ from the context passed in.
	 */
	private void setValue(String context, String aspect, String datatypeName, String value)
  {
    MethodCallResolver r = new MethodCallResolver(object, context, aspect, datatypeName, true);
    ModelInstance dataType = r.getBinding();
		if (CallbackScope.check(1, "set" + datatypeName, dataType))
      ((ObjectInstance)object).setAttribute(dataType.getModel().getName(), aspect, ValueTypeFactory.parseFrom(datatypeName, value));
	}

	
	public void setString(String name, String value) 
	{
		setValue(null, name, "String", value);
	}


	public void setString(String contextName, String aspectName, String value) 
	{
		setValue(contextName, aspectName, "String", value);
	}

  
  public void setDate(String name, Date value) 
  {
    // Dates and currency amounts become text through their value types so that ValueTypeFactory
    // can parse them back.
    setValue(null, name, "Date", new DateType(value).toString());
  }


	public void setDate(String contextName, String aspectName, Date value) 
	{
		setValue(contextName, aspectName, "Date", new DateType(value).toString());
	}

  
  public void setInteger(String name, int value) 
  {
    // For example setInteger("age", 42) calls setValue(null, "age", "Integer", "42"), which checks
    // "setInteger" at level 1 and stores ValueTypeFactory.parseFrom("Integer", "42").
    setValue(null, name, "Integer", String.valueOf(value));
  }


	public void setInteger(String contextName, String aspectName, int value) 
	{
		setValue(contextName, aspectName, "Integer", String.valueOf(value));
	}

  
  public void setCurrency(String name, int value) 
  {
    setValue(null, name, "Currency", new CurrencyType(value).toString());
  }


	public void setCurrency(String contextName, String aspectName, int value) 
	{
		setValue(contextName, aspectName, "Currency", new CurrencyType(value).toString());
	}

  
  public void setBoolean(String name, boolean value) 
  {
    setValue(null, name, "Boolean", String.valueOf(value));
  }


	public void setBoolean(String contextName, String aspectName, boolean value) 
	{
		setValue(contextName, aspectName, "Boolean", String.valueOf(value));
	}

  
  /**
   * A null instance gives the shared null reference; any other instance must be a Behaviour, since
   * its wrapped object is read directly.
   */
  private ReferenceType toReference(String aspect, Instance instance)
  {
    if (instance == null) return ReferenceType.getNullReference();
    
    ObjectInstance object = (ObjectInstance)((Behaviour)instance).object;
    return new ReferenceType(aspect, object);
  }
  
  
  public void setInstance(String name, Instance instance) 
  {
    setInstance(null, name, instance);
  }

  
  public void setInstance(String contextName, String aspectName, Instance instance)
  {
    MethodCallResolver r = new MethodCallResolver(object, contextName, aspectName, null, true);
    ModelInstance dataType = r.getBinding();
    if (CallbackScope.check(1, "setInstance", dataType))
    {
      // The reference is tagged with the resolver's value type, not with the aspect name.
      ReferenceType ref = toReference(r.getValueType(), instance);
      ((ObjectInstance)object).setAttribute(dataType.getModel().getName(), aspectName, ref);
    }
  } 

    
  public void setNull(String name) 
  {
    setNull(null, name);
  }
  
  
  public void setNull(String contextName, String aspectName)
  {
    MethodCallResolver r = new MethodCallResolver(object, contextName, aspectName, null, true);
    ModelInstance dataType = r.getBinding();
    // After its own check, this calls setInstance with the binding's model name as the context;
    // setInstance resolves and checks again before storing the null reference.
    if (CallbackScope.check(1, "setNull", dataType))
      setInstance(dataType.getModel().getName(), aspectName, null);
  } 


  public Instance[] selectByRef(String aspect, String context)
  {
    // Only selectByRef passes this instance to the adapter; the other selectors do not depend on
    // this object.
    return new InstancesAdapter().selectByRef(aspect, context, this);
  }


  public Instance[] selectInState(String objectTypeName, String stateName)
  {
    return new InstancesAdapter().selectInState(objectTypeName, stateName);
  }


  public Instance[] selectInContext(String objectTypeName, String fromState)
  {
    return new InstancesAdapter().selectInContext(objectTypeName, fromState);
  }


  public Instance[] selectInContext(String objectTypeName, String viaTransition, String targetState)
  {
    return new InstancesAdapter().selectInContext(objectTypeName, viaTransition, targetState);
  }


  public Instance getNullInstance()
  {
    // Returns the shared dummy, whose isNull is true.
    return DummyBehaviour.getDummy();
  }
  
  
  private DataType getValue(String contextName, String aspectName, String typeName)
  {
    return object.getDataType(contextName, aspectName, typeName);
  }
	

	/**
	 * Returns the current state of this instance
	 */
	public String getState()
	{
		return object.getState();
	}


	/**
	 * Returns the current state of the context defined by contextName
	 */
	public String getState(String contextName)
	{
		return object.getState(contextName);
	}


	/**
	 * Returns true if this Instance is a seed Instance
	 */
	public boolean isSeed()
	{
		// Seed status depends only on the runtime class of the wrapped object.
		return object instanceof SeedInstance;
	}


	/**
	 * Returns the object type of this Instance
	 */
	public String getObjectType()
	{
		// The type comes from the primary's model, not from any context.
		return object.getPrimary().getModel().getName();
	}


  /**
   * Always returns false 
   */
  public boolean isNull()
  {
    // The dummy returns true here; a real Behaviour never does.
    return false;
  }
  
  
	public boolean equals(Object obj)
	{
		// A null or non-Behaviour argument throws inside the try and gives false instead of an
		// exception.
		try
		{
      return object.getOrder() == ((Behaviour)obj).object.getOrder();
		}
		catch (Exception ex)
		{
			return false;
		} 
	}


  public int hashCode()
  {
    // Uses the same order number that equals compares.
    return object.getOrder();
  }
}
