package com.drasatia.modelscope.datatypes;

import unnamed.StringMessage;
import unnamed.Messages;

/**
 * Indicates that a String parsing attempt failed
 * because of incompatible format of the source string.
 */
public class ParseFormatException extends StringMessage
{
    public ParseFormatException() { super(); }

    /**
     * For a null source; reports only the type name.
     */
    public ParseFormatException(String typeName)
    {
        super(Messages.nullValueDatatypeError(typeName));
    }

    /**
     * For unreadable source text, which the message includes.
     */
    public ParseFormatException(String typeName, String sourceString)
    {
        super(Messages.invalidSourceStringError(typeName, sourceString));
    }
}
