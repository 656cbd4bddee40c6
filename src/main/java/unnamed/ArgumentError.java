package unnamed;

public class ArgumentError extends MessageBase {
  public ArgumentError() {
    super();
  }
  /**
   * Arguments go to the message in role, instance, name order.
   */
  public ArgumentError(String role, String instance, String name) {
    super(Messages.nameAttributeNotFoundError(role,instance,name));
  }
}
