/*
 * Message exception that carries an optional validation text.
 */
package unnamed;

public class ValidationError extends MessageException {
  public ValidationError() {
    super();
  }
  public ValidationError(String text) {
    super(text);
  }
}
