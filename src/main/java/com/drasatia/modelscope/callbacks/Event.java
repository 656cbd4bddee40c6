/*
 * Gives callback code access to one event through an EventContext: submitting it or rolling it
 * back, logging it, creating child events, and reading or writing its attributes. setEvent must be
 * called first, because every other method uses the context. Each attribute access first builds an
 * AttributeAccessor, then lets CallbackScope.check decide, at level 2 for reads, 3 for writes, 5
 * for submit and rollback, 6 for callback submission and 7 for event creation. A refused read
 * returns a default and a refused write does nothing, while log and getEventType skip the check.
 */
package com.drasatia.modelscope.callbacks;

import java.util.Date;

import unnamed.AttributeAccessor;
import unnamed.CallbackScope;
import unnamed.EventContext;
import unnamed.FontConstants;

public class Event implements FontConstants
{
  /**
   * Null until setEvent is called; the other methods throw NullPointerException while it is null.
   */
  private EventContext context;


  public void setEvent(EventContext context)
  {
    this.context = context;
  }

  
  public void submitToModel()
  {
  	if (CallbackScope.check(5, "submitToModel", context))
      context.submitToModel();
  }
  

  public void submitToCallback()
  {
  	if (CallbackScope.check(6, "submitToCallback", context))
      context.submitToCallback();
  }
  

  public void rollback(String reason)
  {
  	if (CallbackScope.check(5, "rollback", context))
      context.rollback(reason);
  }
  

  public void log()
  {
    context.logEvent();
  }
  

  public void log(String message)
  {
    context.logEvent(message);
  }


	/**
	 * Creates an empty event, that inherits from parent event
	 */
	public Event createEvent(String type)
	{
		return createEvent(type, this);
	}


  public Event createEvent(String type, Event parent)
  {
    // The child context is created before the check, so it exists even when the check fails and
    // null is returned.
    EventContext child = context.createEvent(type, parent.context);
  	if (CallbackScope.check(7, "createEvent", child))
    {
      Event event = new Event();
      event.setEvent(child);
      return event;
    }
    // Callers get null here, not a dummy event.
    return null;
  }


  public String getString(String name)
  {
  	// The accessor is created and then dropped; only its constructor runs.
  	new AttributeAccessor(context, name, "String");
    if (CallbackScope.check(2, "getString", context))
      return context.getString(name);
    return new String();
  }


  public Date getDate(String name)
  {
  	new AttributeAccessor(context, name, "Date");
    if (CallbackScope.check(2, "getDate", context))
      return context.getDate(name);
    // A refused date read gives the current time.
    return new Date();
  }


  public int getInteger(String name)
  {
  	new AttributeAccessor(context, name, "Integer");
    if (CallbackScope.check(2, "getInteger", context))
      return context.getInteger(name);
    return 0;
  }


  public int getCurrency(String name)
  {
  	new AttributeAccessor(context, name, "Currency");
    if (CallbackScope.check(2, "getCurrency", context))
      return context.getCurrency(name);
    return 0;
  }


  public boolean getBoolean(String name)
  {
  	new AttributeAccessor(context, name, "Boolean");
    if (CallbackScope.check(2, "getBoolean", context))
      return context.getBoolean(name);
    return false;
  }


  public Instance getInstance(String name)
  {
  	new AttributeAccessor(context, name, null);
    if (CallbackScope.check(2, "getInstance", context))
      return context.getInstance(name);
    // A refused instance read gives the shared dummy, as in Behaviour.
    return DummyBehaviour.getDummy();
  }


  public void setString(String name, String value)
  {
  	// Every setter's accessor gets the extra true argument, and no getter's does.
  	new AttributeAccessor(context, name, "String", true);
    if (CallbackScope.check(3, "setString", context))
      context.setString(name, value);
  }


  public void setDate(String name, Date value)
  {
  	new AttributeAccessor(context, name, "Date", true);
    if (CallbackScope.check(3, "setDate", context))
      context.setDate(name, value);
  }


  public void setInteger(String name, int value)
  {
  	new AttributeAccessor(context, name, "Integer", true);
    if (CallbackScope.check(3, "setInteger", context))
      context.setInteger(name, value);
  }


  public void setCurrency(String name, int value)
  {
  	new AttributeAccessor(context, name, "Currency", true);
    if (CallbackScope.check(3, "setCurrency", context))
      context.setCurrency(name, value);
  }


  public void setBoolean(String name, boolean value)
  {
  	new AttributeAccessor(context, name, "Boolean", true);
    if (CallbackScope.check(3, "setBoolean", context))
      context.setBoolean(name, value);
  }


  public void setInstance(String name, Instance value)
  {
  	new AttributeAccessor(context, name, null, true);
    if (CallbackScope.check(3, "setInstance", context))
      context.setInstance(name, value);
  }


  public void setNewInstance(String name, String type)
  {
  	new AttributeAccessor(context, name, null, true);
    // Passes a type name to the context instead of a value.
    if (CallbackScope.check(3, "setNewInstance", context))
      context.setNewInstance(name, type);
  }


	public String getEventType()
	{
		return context.getName();
	}
}
