package unnamed;

/**
 * A LogListener receives each line a log appends, or a reset.
 */
public interface LogListener {
  /**
   * Receives a line of the log; reset is a separate notification.
   */
  public void append(String message);
  public void reset();
}
