package com.drasatia.modelscope.datatypes;

/**
 * A value held by an attribute: a value type or a reference to one or more objects.
 */
public interface DataType
{
    public String getTypeName();

    public String logString();
}
