package unnamed;

/**
 * Implemented by objects that support attaching by scope and name.
 */
public interface Attachable
{ 
	/**
	 * Throws GenericError when attaching by scope and name fails.
	 */
	void attach(String scopeName, String name) throws GenericError;

	boolean isReady();
}
