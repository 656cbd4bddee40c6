package unnamed;

/**
 * An instances file error holding a reference mismatch error message.
 */
public class ReferenceMismatchError extends InputFileError
{
    public ReferenceMismatchError() { }
    
    /**
     * Formats the message.
     * @param node the details of the mismatch.
     */
    public ReferenceMismatchError(ReferenceAttributeRecord node)
    {
        // The message is built once, at construction, from the mismatch details.
        super(
            Messages.referenceMismatchError(node.getName(),node.getType(),node.getValue(),
                node.getLocation())
            );
    }
}
