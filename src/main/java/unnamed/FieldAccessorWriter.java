package unnamed;

/** 
 * Writes an empty event method.
 */
public class FieldAccessorWriter extends TypedElement 
{
    protected FieldAccessorWriter() {}    
    
    /**
     * Constructs the writer for a named element and its data type.
     */
    public FieldAccessorWriter(String name,String datatype) 
    {
        super(name,datatype);
    }

    /** 
     * Writes the method header and its closing brace. 
     */
    public void generateBody() 
    {
        // The method is void and has an empty body, so the data type's default value is never
        // used.
        writeMethodHeader(DerivedEventReference.toMethodName(name),DerivedEventReference.parameterTypeNames(),DerivedEventReference.parameterNames(),"void");
        // This is the closing brace of the method, at indent level 1.
        writeLine(1,"}");
    }    
}
