package unnamed;

import com.drasatia.modelscope.datatypes.DataType;

/**
 * A ValueHolder provides getValue access to a value.
 */
public abstract class ValueHolder {
  /**
   * Subclasses define where the DataType returned here comes from.
   */
  public abstract DataType getValue();
}
