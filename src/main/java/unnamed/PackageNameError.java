/*
 * An error carrying the fixed message from Messages.packageNameError, without arguments.
 */
package unnamed;

public class PackageNameError extends MessageBase
{
    public PackageNameError()
    {
        super(Messages.packageNameError());
    }
}
