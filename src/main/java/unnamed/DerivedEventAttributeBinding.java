package unnamed;

/**
 * A value binding for an attribute.
 */
public abstract class DerivedEventAttributeBinding extends CallbackBinding
{
    /**
     * Constructs an empty attribute binding.
     */
    protected DerivedEventAttributeBinding() {}
    
    /**
     * Constructs an attribute type binding for a resolved attribute.
     * 
     * @param className the name of the class.
     * @param attributeName the name of the attribute.
     */
    protected DerivedEventAttributeBinding(String className,String attributeName) 
    {
        // Passes the class and attribute names straight to CallbackBinding unchanged.
        super(className,attributeName);
    }
}
