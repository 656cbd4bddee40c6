package unnamed;

/**
 * This class generalises subtypes whose identity is determined by their name.
 *
 */
public abstract class NamedKey {

    private String name;

    protected NamedKey() {
        // Restrict access
    }
    protected NamedKey(String nameIn) { name= nameIn; }
    public String getName() { return name; }
    public abstract boolean isLocal();
    public abstract boolean isCompatibleWith(NamedKey otherIn);
    /**
     * Any two subclasses with equal names are equal. A non-NamedKey, null, or a null own name
     * gives false.
     */
    public boolean equals(Object otherIn) {
        try {
            return name.equals(((NamedKey) otherIn).name);
        } catch(Exception exception) {
            return false; // incompatible types
        }
    }
    public int hashCode() { return name.hashCode(); }
}
