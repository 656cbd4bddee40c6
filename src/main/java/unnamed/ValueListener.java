package unnamed;

/**
 * A ValueListener receives a value or a reset.
 */
public interface ValueListener {
  /**
   * Receives a value in string form; reset is a separate notification.
   */
  public void setValue(String codec);
  public void reset();
}
