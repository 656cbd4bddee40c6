package unnamed;

import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;

/**
 * Base class for generated members with a data type.
 */
public abstract class TypedElement extends CodeWriter
{
    /**
     * The default return value for the data type.
     */
    private String defaultValue;
    
    /**
     * The return type for the data type.
     */    
    private String returnType;

    /**
     * The name of the element.
     */
    protected String name;
    
    /**
     * The datatype name.
     */
    protected String datatype;
    
    /**
     * Constructs an empty element.
     */
    protected TypedElement() {}
    
    /**
     * Constructs a new element.  Value types supply their own default
     * return value and return type; other types use an Instance.
     * 
     * @param name The name of the element.
     * @param datatype the attribute datatype.
     */
    public TypedElement(String name,String datatype) 
    {
        super();
        this.name=name;
        this.datatype=datatype;
        // Value types supply their own default value and return type.
        if (ValueTypeFactory.isValueType(datatype)) 
        {
            ValueType value=ValueTypeFactory.newInstance(datatype);
            defaultValue=value.getDefaultReturnValue();
            returnType=value.getReturnType();
    }
        else 
        {
            // Every other type is treated as an Instance whose generated default is the null
            // instance.
            defaultValue="this.getNullInstance()";
            returnType="Instance";
        }
    }
    
    /**
     * Get the default return value for the data type.
     * 
     * @return The default return value set for the attribute.
     */
    protected String getDefaultValue() 
    {
        return defaultValue;
    }

    /**
     * Gets the return type for the data type.
     * 
     * @return the internal return type for the attribute.
     */
    protected String getReturnType() 
    {
        return returnType;
    }        
    
    /**
     * True if an attribute is of type Date, which needs the import.
     * 
     * @return true if the datatype is Date.
     */
    public boolean needsDateImport() 
    {
        // This is an exact, case-sensitive match on "Date". CallbackClassBuilder uses it to decide
        // whether to emit the Date import.
        return datatype.equals("Date");
    }
}
