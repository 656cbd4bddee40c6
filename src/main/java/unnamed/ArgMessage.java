/*
 * Message whose text comes from Messages.selfOwnershipError for one argument.
 */
package unnamed;

public class ArgMessage extends MessageBase
{
    public ArgMessage()
    {
    }

    public ArgMessage(String arg1)
    {
        super(Messages.selfOwnershipError(arg1));
    }
}
