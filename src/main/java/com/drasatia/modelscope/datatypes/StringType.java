/*
 * Holds a text value that is parsed by taking the input as it is, with only null rejected. Log
 * output puts the text in single quotes.
 */
package com.drasatia.modelscope.datatypes;

import unnamed.FontConstants;

/**
 * A ValueType. The definitive representation
 * of a data value for the application.
 */
public class StringType implements ValueType, FontConstants
{
    private String value;

    public StringType() { setDefaultValue(); }

    /**
     * The value is stored as given, so a null passed here makes toString return null.
     */
    public StringType(String value)
    {
        super();

        this.value = value;
    }

    public void parseFrom(String newValue) throws ParseFormatException
    {
        // Uses the two-argument constructor, unlike the other value types, so a null gives the
        // invalid-source-string message.
        if(newValue == null) throw new ParseFormatException("String", null);
        value = newValue;
    }

    public String toString()
    {
        return value;
    }

    public String logString()
    {
        // Value abc logs as 'abc', which shows where the text starts and ends.
        return new StringBuffer().append("'").append(value).append("'").toString();
    }

    public String formEntryString()
    {
        return toString();
    }
    
    public void setDefaultValue()
    {
        value = "";
    }

    public String getTypeName()
    {
        return "String";
    }

    public String getDefaultReturnValue()
    {
        return "\"\"";
    }

    public String getReturnType()
    {
        return "String";
    }
}
