package unnamed;

/**
 * This exception is thrown with a message formed from three values.
 *
 */
public class TripleException extends MessageBase {

    public TripleException() {
    }
    /**
     * The message is composed by Messages from the model name, behaviour name and description.
     */
    public TripleException(String modelNameIn, String behaviourNameIn,
                          String descIn) {
        super(Messages.invalidBehaviourTypeError(modelNameIn, behaviourNameIn,
          descIn));
    }
}
