package unnamed;

/**
 * A DerivedEventAttributeScope is a condition whose evaluate() is always false and which
 * holds for every selected object.
 */
public class DerivedEventAttributeScope extends CallbackScope {
  protected DerivedEventAttributeScope() {
    super();
  }
  
  protected DerivedEventAttributeScope(ReflectiveBinding rb) {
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
