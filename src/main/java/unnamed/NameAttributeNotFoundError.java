package unnamed;

public class NameAttributeNotFoundError extends MessageBase {
  public NameAttributeNotFoundError() {
    super();
  }
  /**
   * Arguments go to the message in object name, name attribute, location order.
   */
  public NameAttributeNotFoundError(String objectName, String nameAttribute, String location) {
    super(Messages.nameAttributeNotFoundError(objectName,nameAttribute,location));
  }
}
