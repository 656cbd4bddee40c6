package unnamed;

/**
 * A ValueListener receives each line a log appends, or a reset.
 */
public interface ValueListener {
  /**
   * Receives a line of the log; reset is a separate notification.
   */
  public void append(String message);
  public void reset();
}
