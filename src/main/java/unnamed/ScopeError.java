package unnamed;

/**
 * A ScopeError is a ModelItem built from an instance, behaviour and reference name.
 */
public final class ScopeError extends ModelItem {
  protected ScopeError() {
    super();
  }
  
  /**
   * Values are passed to ModelItem in instance, behaviour, reference order.
   */
  public ScopeError(String instance,String behaviour,String reference) {
    super(instance,behaviour,reference);
  }
}
