package com.drasatia.modelscope.callbacks;

import com.drasatia.modelscope.datatypes.DataType;

import java.util.Date;

/**
 * The value attribute of an event form, as a derived event attribute callback sees it.
 */
public interface EventValueAttribute
{
  DataType getValue();

  boolean hasRule();

  String getRule();

  String getErrorMessage();

  void setString(String value);

  void setDate(Date value);

  void setInteger(int value);

  /**
   * The amount is given in cents.
   */
  void setCurrency(int cents);

  void setBoolean(boolean value);

  void setRule(String rule, String message);
}
