package unnamed;

/**
 * A value specification, which includes a variable name for the wildcard 
 * selector, qualified name of the value type and the contents of the token from
 * which the value is derived.
 */
public class MatchEntry extends ScriptEntry
{
    private NamedTable owner;
    
    private String eventName;
    
    private String subscript;
        
    private MatchEntry() {}
    
    /**
     * Creates a value spec for the token in the owning table.
     * 
     * @param owner the owning table producing the exception.
     * @param eventName the name of the event or generic matched
     * @param subscript the subscript of the entry, possibly empty.
     * @param location the location of the entry.
     */
    public MatchEntry(NamedTable owner,String eventName,String subscript,String location) 
    {
        // The location goes to the superclass; this class keeps only the owner, the event name and
        // the subscript.
        super(location);
        this.owner=owner;
        this.eventName=eventName;
        this.subscript=subscript;
    }

    /**
     * Returns the event name as given to the constructor.
     */
    public String getEventName() 
    {
        return eventName;
    }

    public String getSubscript() 
    {
        return subscript;
    }
}
