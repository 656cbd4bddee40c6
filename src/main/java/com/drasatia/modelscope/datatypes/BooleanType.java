/*
 * Holds one boolean value that can be read from text, reset to false, and shown as "true" or
 * "false" in every rendering. It also reports its type name, default literal and Java return type
 * as fixed strings.
 */
package com.drasatia.modelscope.datatypes;

import unnamed.FontConstants;

/**
 * A ValueType. The definitive representation
 * of a boolean value for the application.
 */
public class BooleanType implements ValueType, FontConstants
{
    private Boolean value;

    public BooleanType() { setDefaultValue(); }

    public BooleanType(boolean value)
    {
        this.value = new Boolean(value);
    }

    public void parseFrom(String sourceString) throws ParseFormatException
    {
        if(sourceString == null) throw new ParseFormatException("Boolean");
        // Boolean.valueOf is true only for "true" in any letter case, so any other non-null text,
        // such as "yes" or "1", quietly gives false instead of raising an error.
        value = Boolean.valueOf(sourceString);
    }

    public String toString()
    {
        return value.toString();
    }

    public String logString()
    {
        return toString();
    }

    public String formEntryString()
    {
        return toString();
    }

    public boolean toBoolean()
    {
        return value.booleanValue();
    }

    public void setDefaultValue()
    {
        value = new Boolean(false);
    }

    public String getTypeName()
    {
        return "Boolean";
    }

    public String getDefaultReturnValue()
    {
        return "false";
    }

    public String getReturnType()
    {
        return "boolean";
    }
}
