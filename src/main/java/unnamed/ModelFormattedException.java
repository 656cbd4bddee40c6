/*
 * An exception reporting an invalid callback return, with its message built by Messages from the
 * three strings.
 */
package unnamed;

public class ModelFormattedException extends StringMessage
{
	public ModelFormattedException() {}

    public ModelFormattedException(String methodName,
                              String behaviourName,
	                          String errorMessage)
	{
		super(Messages.invalidCallbackReturnError(
		          methodName, behaviourName, errorMessage));
	}
}
