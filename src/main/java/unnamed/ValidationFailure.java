/*
 * Message whose text always comes from the unused event reference message.
 */
package unnamed;

public class ValidationFailure extends MessageBase {
  public ValidationFailure() {
    super(Messages.unusedEventReferenceMessage());
  }
}
