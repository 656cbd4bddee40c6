package unnamed;

/**
 * A ReservedValue is a value whose name is a reserved keyword.
 */
public abstract class ReservedValue extends KeywordValue {
  protected ReservedValue() {
    super();
  }
  /**
   * Passes the keyword name up to KeywordValue unchanged.
   */
  protected ReservedValue(String name) {
    super(name);
  }
}
