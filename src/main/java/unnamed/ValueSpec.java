package unnamed;

/**
 * A value specification, which includes a variable name for the wildcard 
 * selector, qualified name of the value type and the contents of the token from
 * which the value is derived.
 */
public class ValueSpec extends ScopedException
{
    private NamedTable owner;
    
    private String eventName;
    
    private String type;
        
    private ValueSpec() {}
    
    /**
     * Creates a value spec for the token in the owning table.
     * 
     * @param owner the owning table producing the exception.
     * @param eventName the name of the event or generic matched
     * @param type the qualified name of a supported data type.
     * @param token the token from the table as a conventional string.
     */
    public ValueSpec(NamedTable owner,String eventName,String type,String token) 
    {
        // The token goes to the superclass; this class keeps only the owner, the variable name and
        // the type.
        super(token);
        this.owner=owner;
        this.eventName=eventName;
        this.type=type;
    }

    /**
     * Returns the event name as given to the constructor.
     */
    public String getEventName() 
    {
        return eventName;
    }

    public String getType() 
    {
        return type;
    }
}
