/*
 * Exception carrying an optional message, built on ScopeWarning.
 */
package unnamed;

public class StateException extends ScopeWarning {

	public StateException() {
		super();
	}

	public StateException(String message) {
		super(message);
	}

}
