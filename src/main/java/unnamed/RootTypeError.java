package unnamed;

/**
 * A RootTypeError reports a behaviour entry that can't be the root type of an object.
 */
public class RootTypeError extends InputFileError {
  /**
   * Message built from the entry's name and description, as MissingMetadataError does.
   */
  public RootTypeError(BehaviourEntry attribute) {
    super(Messages.rootTypeError(attribute.getName(),attribute.getDescription()));
  }
}
