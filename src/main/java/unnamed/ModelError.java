/*
 * Message exception that carries an optional text.
 */
package unnamed;

public class ModelError extends MessageException {
  public ModelError() {
    super();
  }
  public ModelError(String text) {
    super(text);
  }
}
