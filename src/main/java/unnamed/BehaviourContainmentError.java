package unnamed;

public class BehaviourContainmentError extends InputFileError
{
    public BehaviourContainmentError()
    {
	super();
    }

    public BehaviourContainmentError(
	BehaviourEntry entry,
	BehaviourType type)
    {
	// The message is built from the behaviour type's name and the entry's name and location.
	super(Messages.behaviourContainmentError(
	    type.getName(),
	    entry.getName(),
	    entry.getLocation()));
    }
 }
