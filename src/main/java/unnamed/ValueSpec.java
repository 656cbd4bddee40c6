package unnamed;

/**
 * A value specification, which includes a variable name for the wildcard 
 * selector, qualified name of the value type and the contents of the token from
 * which the value is derived.
 */
public class ValueSpec extends ScopedException
{
    private NamedTable owner;
    
    private String name3;
    
    private String type;
        
    private ValueSpec() {}
    
    /**
     * Creates a value spec for the token in the owning table.
     * 
     * @param owner the owning table producing the exception.
     * @param name3 the variable name of the value spec
     * @param type the qualified name of a supported data type.
     * @param token the token from the table as a conventional string.
     */
    public ValueSpec(NamedTable owner,String name3,String type,String token) 
    {
        // The token goes to the superclass; this class keeps only the owner, the variable name and
        // the type.
        super(token);
        this.owner=owner;
        this.name3=name3;
        this.type=type;
    }

    /**
     * Returns the variable name as given to the constructor.
     */
    public String getName3() 
    {
        return name3;
    }

    public String getType() 
    {
        return type;
    }
}
