/*
 * Exception carrying an optional message; callback wrappers throw it when reflective calls fail.
 */
package unnamed;

public class BehaviourException extends MessageBase {

	public BehaviourException() {
		super();
	}

	public BehaviourException(String message) {
		super(message);
	}

}
