/*
 * Holds a whole number as a long, parsed from decimal text and reset to zero. It renders the same
 * plain digits for display, log and form entry. Callers that read it as an int get a narrowed
 * value.
 */
package com.drasatia.modelscope.datatypes;

import unnamed.FontConstants;

/**
 * A ValueType. The definitive representation
 * of a data value for the application.
 */
public class IntegerType implements ValueType, FontConstants
{
    private Long value;

    public IntegerType() { setDefaultValue(); }

    public IntegerType(long value)
    {
        super();

        this.value = new Long(value);
    }

    public void parseFrom(String sourceString) throws ParseFormatException
    {
        if(sourceString == null) throw new ParseFormatException("Integer");
        // Long.valueOf accepts only decimal digits with an optional sign, so "12.0", " 12" or a
        // number beyond long range raise NumberFormatException, which is rethrown with the source
        // text.
        try { value = Long.valueOf(sourceString); }
        catch(NumberFormatException e) { throw new ParseFormatException("Integer", sourceString); }
    }

    public String toString()
    {
        return value.toString();
    }

    public int toInteger()
    {
        // Narrows to int, so a value outside int range wraps: 3000000000 comes back as
        // -1294967296.
        return value.intValue();
    }

    public String logString()
    {
        return toString();
    }

    public String formEntryString()
    {
        return toString();
    }
    
    public void setDefaultValue()
    {
        value = new Long(0);
    }

    public String getTypeName()
    {
        return "Integer";
    }

    public String getDefaultReturnValue()
    {
        return "0";
    }

    public String getReturnType()
    {
        return "int";
    }
}
