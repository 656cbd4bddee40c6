/*
 * Provides one shared Instance whose reads return each value type's default, whose writes do
 * nothing and whose navigation returns itself, so callback code needs no null checks. Behaviour
 * and Event hand it out when a reference is null or a scope check fails.
 */
package com.drasatia.modelscope.callbacks;

import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.StringType;

import java.util.Date;

import unnamed.InstancesAdapter;

/**
 * This class implements the null object pattern, so that
 * no exceptions are thrown from the callback interface,
 * where an Instance object is required,  but there
 * isn't one. 
 */
public class DummyBehaviour implements Instance
{
  /**
   * The only instance; the private constructor stops any other from being made.
   */
  private static final DummyBehaviour dummy = new DummyBehaviour();

  private DummyBehaviour() { }


  public static DummyBehaviour getDummy()
  {
    return dummy;
  }

  public boolean equals(Object obj)
  {
    // Equal only to the shared instance itself.
    return obj == dummy;
  }

  public String getString(String name)
  {
    // Each typed read builds a default-constructed value and converts it, so the result matches
    // that value type's default.
    return new StringType().toString();
  }

  public String getString(String name1, String name2)
  {
    // Two-name overloads drop the context name and pass on the second name, which the one-name
    // version ignores as well.
    return getString(name2);
  }


  public Date getDate(String name)
  {
    return new DateType().toDate();
  }

  public Date getDate(String name1, String name2)
  {
    return getDate(name2);
  }


  public int getInteger(String name)
  {
    return new IntegerType().toInteger();
  }

  public int getInteger(String name1, String name2)
  {
    return getInteger(name2);
  }


  public int getCurrency(String name)
  {
    return new CurrencyType().toInteger();
  }

  public int getCurrency(String name1, String name2)
  {
    return getCurrency(name2);
  }


  public boolean getBoolean(String name)
  {
    return new BooleanType().toBoolean();
  }

  public boolean getBoolean(String name1, String name2)
  {
    return getBoolean(name2);
  }

  public Instance getInstance(String name)
  {
    // Navigation returns the dummy itself, so chained calls stay on it.
    return this;
  }


  public Instance getInstance(String name1, String name2)
  {
    return this;
  }

  public Instance getNullInstance()
  {
    return this;
  }


  public Instance[] selectByRef(String objectTypeName, String referenceName)
  {
    // With no source instance, reference selection gives an empty array; the state and context
    // selections below still go through InstancesAdapter, as Behaviour does.
    return new DummyBehaviour[0];  
  }


  public Instance[] selectInState(String objectTypeName, String stateName)
  {
    return new InstancesAdapter().selectInState(objectTypeName, stateName);
  }


  public Instance[] selectInContext(String objectTypeName, String fromSate)
  {
    return new InstancesAdapter().selectInContext(objectTypeName, fromSate);
  }


  public Instance[] selectInContext(String objectTypeName, String viaTransition, String targetState)
  {
    return new InstancesAdapter().selectInContext(objectTypeName, viaTransition, targetState);
  }


  public String getState()
  {
    // Reports the "@new" state for this instance and for any context.
    return "@new";
  }


  public String getState(String contextName)
  {
    return "@new";
  }


  public boolean isSeed()
  {
    return false;
  }


  public String getObjectType()
  {
    // Empty type name, as no model object lies behind the dummy.
    return "";
  }


  public boolean isNull()
  {
    return true;
  }

  /**
   * Every setter accepts its arguments and drops them.
   */
  public void setString(String name, String value) {}

  public void setString(String name1, String name2, String value) {}


  public void setDate(String name, Date value) {}

  public void setDate(String name1, String name2, Date value) {}


  public void setInteger(String name, int value) {}

  public void setInteger(String name1, String name2, int value) {}


  public void setCurrency(String name, int value) {}

  public void setCurrency(String name1, String name2, int value) {}


  public void setBoolean(String name1, boolean value) {}

  public void setBoolean(String name1, String name2, boolean value) {}


  public void setInstance(String name1, Instance instance) {}

  public void setInstance(String name1, String name2, Instance instance) {}

  public void setNull(String name1) {}

  public void setNull(String name1, String name2) {}
}
