/*
 * Refers to a model object that must carry a named behaviour, or is the one shared null reference.
 * Text, log output, equality and hashing all come from the object's order number or name.
 */
package com.drasatia.modelscope.datatypes;

import unnamed.BehaviourType;
import unnamed.FontConstants;
import unnamed.ModelObject;

public class ReferenceType implements DataType, FontConstants
{
    /**
     * Made by the private constructor, so its type and object stay null; toString, logString,
     * getTypeName and hashCode check for it first, and getObject returns null for it.
     */
    private static final ReferenceType nullReference = new ReferenceType();
    
    private BehaviourType type;
    private ModelObject object;
    
    private ReferenceType()
    {
        
    }
    
    /**
     * Checks run in order: missing name, unknown behaviour, then an object without that behaviour.
     * Each raises InvalidReferenceTypeException with its own message. The object must be non-null
     * because it is dereferenced.
     */
    public ReferenceType(String typeName, ModelObject object) throws InvalidReferenceTypeException
    {
        if(typeName == null) throw new InvalidReferenceTypeException();
        
        type = BehaviourType.findBehaviour(typeName);
        
        if(type == null)
            throw new InvalidReferenceTypeException(typeName);
        
        this.object = object;
        
        if(!object.hasBehaviour(type))
            throw new InvalidReferenceTypeException(object.getName(), typeName);
    }
    
    public String toString()
    {
        return (isNullReference()) ? "null" : String.valueOf(object.getOrder());
    }
    
    public String logString()
    {
        return (isNullReference()) ? "null" : object.getName();
    }
    
    public static ReferenceType getNullReference()
    {
        return nullReference;
    }
    
    public boolean isNullReference()
    {
        return (this == nullReference);
    }
    
    public ModelObject getObject()
    {
        return object;
    }
    
    public String getTypeName()
    {
        return (isNullReference()) ? "null" : type.getName();
    }
    
    public boolean equals(Object obj)
    {
        // Equal when the objects' order numbers match, whatever the behaviour type. A null or
        // non-ReferenceType argument fails the cast or call and yields false.
        try { return (this.hashCode() == ((ReferenceType)obj).hashCode()); }
        catch(Exception forCast) { return false; }
    }
    
    public int hashCode()
    {
        return (isNullReference()) ? 0 : object.getOrder();
    }
}
