package unnamed;

public class NameError extends ModelLoadException {
  public NameError() {
    super();
  }
  /**
   * Message reports the named event as submitted twice.
   */
  public NameError(String name) {
    super(Messages.eventSubmittedTwiceError(name));
  }
}
