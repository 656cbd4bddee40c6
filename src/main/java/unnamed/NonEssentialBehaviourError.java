/*
 * An error whose fixed message comes from Messages.nonEssentialErrorMessage.
 */
package unnamed;

public class NonEssentialBehaviourError extends MessageBase {
	
	public NonEssentialBehaviourError() {
		super(Messages.nonEssentialErrorMessage());
	}

}
