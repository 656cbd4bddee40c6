package unnamed;

/**
 * This class represents a behaviour and its state as part of an
 * instance's definition.
 *
 */
public class BehaviourEntry extends AnnotatedItem {

    private String name;
    private String state;

    private BehaviourEntry() {
        // Prevent access
    }
    /**
     * InstancesExporter passes the behaviour name as name and its current state name as state.
     */
    public BehaviourEntry(String nameIn, String stateIn) {
        name= nameIn;
        state= stateIn;
    }
    public String getName() { return name; }
    public String getState() { return state; }
}
