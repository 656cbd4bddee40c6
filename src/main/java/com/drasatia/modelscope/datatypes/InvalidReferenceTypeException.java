package com.drasatia.modelscope.datatypes;

import unnamed.StringMessage;
import unnamed.Messages;

/**
 * Indicates that an invalid reference type
 * has been found while constructing an object
 * of type ReferenceType.
 */
public class InvalidReferenceTypeException extends StringMessage
{
    /**
     * Used when the behaviour type name is null.
     */
    public InvalidReferenceTypeException()
    {
        super(Messages.behaviourTypeNullError());        
    }
    
    /**
     * Used when no behaviour type has the given name.
     */
    public InvalidReferenceTypeException(String invalidType)
    {
        super(Messages.undefinedReferenceError("Behaviour Type", invalidType, null));
    }

    /**
     * Used when the object lacks the named behaviour.
     */
    public InvalidReferenceTypeException(String objectType, String behaviourType)
    {
        super(Messages.missingBehaviourTypeError(objectType, behaviourType));
    }
}
