package com.drasatia.modelscope.datatypes;

import unnamed.StringMessage;
import unnamed.Messages;

/**
 * Indicates that a ValueType creation attempt has failed
 * because a ValueType of the specified type was not registered.
 */
public class UnknownValueTypeException extends StringMessage
{
    public UnknownValueTypeException() { super(); }

    /**
     * Raised by ValueTypeFactory when a class for typeName cannot be loaded, created or cast.
     */
    public UnknownValueTypeException(String typeName)
    {
        super(Messages.invalidValueDatatypeError(typeName));
    }
}
