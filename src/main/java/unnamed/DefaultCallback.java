package unnamed;

/**
 * A DefaultCallback is a condition whose evaluate() is always false and which
 * holds for every selected object.
 */
public class DefaultCallback extends ConditionBase {
  protected DefaultCallback() {
    super();
  }
  
  protected DefaultCallback(ReflectiveBinding rb) {
    super(rb);
  }
  
  protected boolean evaluate() {
    return false;
  }
  
  /**
   * Holds for every selected object, even though evaluate() is always false.
   */
  protected boolean isHeld(Object selected) {
    return true;
  }
}
