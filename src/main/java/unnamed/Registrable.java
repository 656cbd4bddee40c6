package unnamed;

/**
 * An entry of an event registry: an Event2 or a GenericEvent.
 */
public interface Registrable {
	public String getName();
}
