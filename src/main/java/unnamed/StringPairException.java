package unnamed;

/**
 * Error built from a pair of strings, a name and a detail.
 */
public class StringPairException extends ModelException {
	
	public StringPairException() { }
	
	/**
	 * Creates an exception with the appropriate message.
	 * 
	 * @param name	the name as given
	 * @param originalDetail	the detail as given
	 */
    public StringPairException(String name, String originalDetail) {
        super(Messages.invalidStateNameError(name, originalDetail));
    }
    
}
