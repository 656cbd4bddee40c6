package unnamed;

public class EmptyModelException extends MessageBase {
	
	public EmptyModelException() {
		// Always uses the fixed non-essential error message; there is no detail constructor.
		super(Messages.nonEssentialErrorMessage());
	}

}
