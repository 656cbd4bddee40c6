package unnamed;

/**
 * This class generalises subtypes associated with a simple name.
 *
 */
public abstract class ScriptItem {

    /**
     * Set only by the constructor and never changed afterwards.
     */
    private String location;

    protected ScriptItem() {
        // Restrict access
    }
    protected ScriptItem(String locationIn) { location= locationIn; }
    public String getName() { return location; }
    /**
     * The script descriptors keep the location of their statement here.
     */
    public String getLocation() { return location; }
}
