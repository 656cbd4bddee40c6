package unnamed;

/**
 * This class represents the reserved name given to an instance's state before
 * an event changes it.
 *
 */
public class OldState extends ReservedValue implements FontConstants {

    /**
     * One shared instance. The constructor is protected, so subclasses can still make others.
     */
    private static OldState instance= new OldState();

    protected OldState() {
        super("@old");
    }

    public boolean isLocal() {
        return false;
    }

    /**
     * Compatible with every key except the created state.
     */
    public boolean isCompatibleWith(NamedKey otherIn) {
        return !(otherIn instanceof CreatedState);
    }

    public static OldState getInstance() {
        return instance;
    }
}
