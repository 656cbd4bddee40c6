/*
 * Load error whose text comes from Messages.duplicateInstanceIdError for one id.
 */
package unnamed;

public class ErrorMessage extends ModelLoadException
{
    public ErrorMessage()
    {
    }

    public ErrorMessage(String id)
    {
        super(Messages.duplicateInstanceIdError(id));
    }
}
