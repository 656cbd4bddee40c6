package unnamed;

/**
 * A CollectionTypeError reports an error about an attribute entry.
 */
public class CollectionTypeError extends TextNode {
  public CollectionTypeError() {
    super();
  }
  /**
   * Message built from the entry's name and description for missing metadata.
   */
  public CollectionTypeError(AttributeEntry attribute) {
    super(Messages.missingMetadataError(attribute.getName(),attribute.getDescription()));
  }
}
