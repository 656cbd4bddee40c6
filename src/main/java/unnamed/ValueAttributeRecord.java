package unnamed;

/**
 * A ValueAttributeRecord is a value attribute entry of an instances file: name, value type and value.
 */
public final class ValueAttributeRecord extends AttributeRecord {
  protected ValueAttributeRecord() {
    super();
  }
  
  /**
   * Values are passed to AttributeRecord in name, type, value order.
   */
  public ValueAttributeRecord(String instance,String behaviour,String reference) {
    super(instance,behaviour,reference);
  }
}
