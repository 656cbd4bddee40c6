package unnamed;

/**
 * Warning carrying a plain message.
 */
public class MessageException extends ScopeWarning {

	public MessageException() { }
	
	public MessageException(String message) {
		super(message);
	}
	
}
