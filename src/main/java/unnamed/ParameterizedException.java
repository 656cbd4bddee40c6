package unnamed;

/**
 * A ParameterizedException reports a behaviour entry that can't be the root type of an object.
 */
public class ParameterizedException extends TextNode {
  /**
   * Message built from the entry's name and description, as CollectionTypeError does.
   */
  public ParameterizedException(AttributeEntry attribute) {
    super(Messages.rootTypeError(attribute.getName(),attribute.getDescription()));
  }
}
