package com.drasatia.modelscope.datatypes;

/**
 * A DataType whose value is read from and written to a string. ValueTypeFactory finds the
 * implementations by name.
 */
public interface ValueType extends DataType
{
    public void parseFrom(String sourceString) throws ParseFormatException;

    public String formEntryString();

    public String getDefaultReturnValue();

    public String getReturnType();
}
