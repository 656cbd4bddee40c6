package unnamed;

/**
 * This class represents a behaviour and its state as part of an
 * instance's definition.
 *
 */
public class AttributeEntry extends AnnotatedItem {

    private String name;
    private String type;

    private AttributeEntry() {
        // Prevent access
    }
    /**
     * ModelExporter passes the behaviour name as name and its current state name as type.
     */
    public AttributeEntry(String nameIn, String typeIn) {
        name= nameIn;
        type= typeIn;
    }
    public String getName() { return name; }
    public String getType() { return type; }
}
