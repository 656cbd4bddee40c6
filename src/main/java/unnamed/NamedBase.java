package unnamed;

/**
 * This class generalises subtypes associated with a simple name.
 *
 */
public abstract class NamedBase {

    /**
     * Set only by the constructor and never changed afterwards.
     */
    private String name;

    protected NamedBase() {
        // Restrict access
    }
    protected NamedBase(String nameIn) { name= nameIn; }
    public String getName() { return name; }
    /**
     * The script descriptors keep the location of their statement in the name.
     */
    public String getLocation() { return name; }
}
