package unnamed;

/**
 * This is thrown with a message formed from a pair of values.
 *
 */
public class PairedException extends ModelLoadException {

    public PairedException() {
    }
    /**
     * The message is composed by Messages from both values.
     */
    public PairedException(String messageIn, String valueIn) {
        super(Messages.illegalCallbackCallError(messageIn, valueIn));
    }
}
