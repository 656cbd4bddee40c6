package unnamed;

/**
 * This error is reported if a behaviour with transitions has no states.
 */
public class TransitionsWithoutStatesError extends MessageBase
{
    public TransitionsWithoutStatesError() {}

    /**
     * Formats an error message for a behaviour with transitions but no states.
     * 
     * @param behaviourName the unique name of the behaviour.
     * @param behaviourDescription the description of the behaviour.
     */
    public TransitionsWithoutStatesError(String behaviourName,String behaviourDescription) 
    {
        // Raised by Behaviour.executeTransitions when a behaviour has transitions but an empty
        // state scope.
        super(Messages.transitionsWithoutStatesError(behaviourName,behaviourDescription));
    }
}
