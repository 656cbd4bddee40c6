package unnamed;

/**
 * A ScopeError is a value attribute entry of an instances file: name, value type and value.
 */
public final class ScopeError extends AttributeRecord {
  protected ScopeError() {
    super();
  }
  
  /**
   * Values are passed to AttributeRecord in name, type, value order.
   */
  public ScopeError(String instance,String behaviour,String reference) {
    super(instance,behaviour,reference);
  }
}
