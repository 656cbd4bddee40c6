/*
 * Message whose fixed text is Messages.subscriptDisambiguationMessage(), set at construction.
 */
package unnamed;

public class NoArgMessage extends MessageBase
{
    public NoArgMessage()
    {
        super(Messages.subscriptDisambiguationMessage());
    }
}
