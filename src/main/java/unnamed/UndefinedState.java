package unnamed;

/**
 * This class represents the reserved state name given to an instance before
 * its behaviour has been set up.
 *
 */
public class UndefinedState extends ReservedValue implements FontConstants {

    private static UndefinedState instance= new UndefinedState();

    protected UndefinedState() {
        super("@undefined");
    }

    public boolean isLocal() {
        return false;
    }

    /**
     * Never compatible with any key, not even another undefined state.
     */
    public boolean isCompatibleWith(NamedKey otherIn) {
        return false;
    }

    public static UndefinedState getInstance() {
        return instance;
    }
}
