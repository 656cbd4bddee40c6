package unnamed;

/**
 * Message built from one of the two MT016 texts on subscripted generics.
 */
public class ValidationException extends MessageBase
{
    public ValidationException(String genericName, String use)
    {
        super(Messages.mixedSubscriptUseError(genericName, use));
    }

    public ValidationException(String genericName, String attribute, String genericSubscript, String referringUse)
    {
        super(Messages.subscriptConflictError(attribute, genericName, genericSubscript, referringUse));
    }
}
