package unnamed;

/**
 * A named type of the model: a BehaviourType or an Event2.
 */
public interface ObjectType {
	public String getName();
}
