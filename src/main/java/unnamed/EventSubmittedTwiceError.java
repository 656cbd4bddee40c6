/*
 * Load error for an event submitted twice; the named form gets its text from Messages.
 */
package unnamed;

public class EventSubmittedTwiceError extends ModelLoadException {
  public EventSubmittedTwiceError() {
    super();
  }
  public EventSubmittedTwiceError(String name) {
    super(Messages.eventSubmittedTwiceError(name));
  }
}
