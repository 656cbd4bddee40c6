/*
 * Declares what callback code may do with one model object: typed reads and writes of string,
 * date, integer, currency, boolean and instance values, plus state and object type queries and
 * selections of other instances. Every typed getter and setter comes in two forms, addressed
 * either by a single name or by a context name together with an aspect name.
 */
package com.drasatia.modelscope.callbacks;

import java.util.Date;

/**
 * The callback interface to a model object: what a callback method may read, write and select.
 * Behaviour is the real implementation, DummyBehaviour the null object.
 */
public interface Instance
{
  String getString(String name);

  String getString(String contextName, String aspectName);

  Date getDate(String name);

  Date getDate(String contextName, String aspectName);

  int getInteger(String name);

  int getInteger(String contextName, String aspectName);

  int getCurrency(String name);

  int getCurrency(String contextName, String aspectName);

  boolean getBoolean(String name);

  boolean getBoolean(String contextName, String aspectName);

  Instance getInstance(String name);

  Instance getInstance(String contextName, String aspectName);

  Instance getNullInstance();

  /**
   * Unlike Instances.selectByRef, this form takes no instance argument.
   */
  Instance[] selectByRef(String objectTypeName, String referenceName);

  Instance[] selectInState(String objectTypeName, String stateName);

  Instance[] selectInContext(String objectTypeName, String fromState);

  /**
   * This overload names a transition and a target state where the other takes a from-state.
   */
  Instance[] selectInContext(String objectTypeName, String viaTransition, String targetState);

  String getState();

  String getState(String contextName);

  boolean isSeed();

  String getObjectType();

  boolean isNull();

  void setString(String name, String value);

  void setString(String contextName, String aspectName, String value);

  void setDate(String name, Date value);

  void setDate(String contextName, String aspectName, Date value);

  void setInteger(String name, int value);

  void setInteger(String contextName, String aspectName, int value);

  void setCurrency(String name, int value);

  void setCurrency(String contextName, String aspectName, int value);

  void setBoolean(String name, boolean value);

  void setBoolean(String contextName, String aspectName, boolean value);

  void setInstance(String name, Instance instance);

  void setInstance(String contextName, String aspectName, Instance instance);

  /**
   * setNull has the same two addressing forms as the typed setters.
   */
  void setNull(String name);

  void setNull(String contextName, String aspectName);
}
