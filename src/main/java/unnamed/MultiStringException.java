/*
 * Model exceptions whose messages come from the Messages callback-init texts, with the first two
 * names passed in swapped order.
 */
package unnamed;

/**
 * Error built from two or three names.
 */
public class MultiStringException extends ModelException {
    
	public MultiStringException() { }
	
	public MultiStringException(String name1, String name2) {
        super(Messages.callbackInitError(name2, name1));
    }
    
    public MultiStringException(String name1, String name2, String name3) {
        super(Messages.callbackInitNamedError(name2, name1, name3));
    }
    
}
