package com.drasatia.modelscope.datatypes;

import unnamed.Config;

/**
 * Used to look up types of values by name and to create instances of those values.
 */
public class ValueTypeFactory
{
    private static final String classNamePrefix = Config.getDatatypesPrefix(); // used to find ValueType implementation
    private static final String classNameSuffix = Config.getDatatypesSuffix();

    /** Returns null if ValueType has not been registered. */
    private static Class loadClass(String typeName)
    {
        try
        {
            // The class name is prefix + typeName + suffix, so "Date" loads prefix + "Date" +
            // suffix; Class.forName also runs that class's static initialisers.
            return Class.forName(new StringBuffer()
                .append(classNamePrefix).append(typeName).append(classNameSuffix).toString());
        }
        catch(ClassNotFoundException notFound)
        {
           return null;
        }
    }
    
    /**
     * A type counts as registered whenever a class with the built name exists, whether or not it
     * implements ValueType.
     */
    public static boolean isValueType(String typeName)
    {
        return (loadClass(typeName) != null);
    }

    /**
     * Creates an instance of the requested value type.
     * Resulting object should be used immediately to
     * parseFrom() a string representation of the value.
     *
     * @param typeName caption of the value type to instantiate
     * @return new instance of the requested value type
     * @throws UnknownValueTypeException if given typeName has not been registered
     */
    public static ValueType newInstance(String typeName) throws UnknownValueTypeException
    {
        try
        {            
            Class valueTypeClass = loadClass(typeName);
            
            if(valueTypeClass == null)
                throw new UnknownValueTypeException(typeName);
                
            // Needs an accessible no-argument constructor; any failure here, including a failed
            // cast, becomes UnknownValueTypeException.
            return (ValueType)valueTypeClass.newInstance();
        }
        catch(Exception e) { throw new UnknownValueTypeException(typeName); }
    }

    /**
     * Creates an instance of the requested value type and then
     * immediately calls the parseFrom() method on the new object.
     *
     * @param typeName caption of the value type to instantiate
     * @param sourceString raw string representation of the value
     * @return new instance of the requested value type
     * @throws UnknownValueTypeException if given typeName has not been registered
     * @throws ParseFormatException if parsing source string resulted in an error
     */
    public static ValueType parseFrom(String typeName, String sourceString) throws ParseFormatException, UnknownValueTypeException
    {
        try
        {
            ValueType newValue = newInstance(typeName);
            newValue.parseFrom(sourceString);
            return newValue;
        }
        catch(ParseFormatException parseError)
        {
            // Rethrown unchanged so a parse error is not turned into UnknownValueTypeException by
            // the catch below.
            throw parseError;
        }
        catch(Exception e)
        {
        	throw new UnknownValueTypeException(typeName);
        }
    }
}
