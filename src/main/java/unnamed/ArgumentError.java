package unnamed;

public class ArgumentError extends MessageBase {
  public ArgumentError() {
    super();
  }
  /**
   * Arguments go to the message in object name, name attribute, location order.
   */
  public ArgumentError(String objectName, String nameAttribute, String location) {
    super(Messages.nameAttributeNotFoundError(objectName,nameAttribute,location));
  }
}
