package unnamed;

/** 
 * Error reported when a referenced object cannot be resolved.
 */
public class UnresolvedReferenceError extends MessageBase
{
    public UnresolvedReferenceError() {}

    /**
     * Formats an error message for an undefined referenced object.
     * 
     * @param targetType the kind of object referenced.
     * @param name the name of the object referenced.
     * @param location a description of the objects that should contain the 
     * referenced object.
     */
    public UnresolvedReferenceError (String targetType,String name,String location) 
    {
        // The location names the objects expected to contain the reference; it is passed through
        // unchanged.
        super(Messages.undefinedReferenceError(targetType,name,location));
    }
}
