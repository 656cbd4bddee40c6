package unnamed;

/**
 * A MissingMetadataError reports an error about an attribute entry.
 */
public class MissingMetadataError extends InputFileError {
  public MissingMetadataError() {
    super();
  }
  /**
   * Message built from the entry's name and description for missing metadata.
   */
  public MissingMetadataError(BehaviourEntry attribute) {
    super(Messages.missingMetadataError(attribute.getName(),attribute.getDescription()));
  }
}
