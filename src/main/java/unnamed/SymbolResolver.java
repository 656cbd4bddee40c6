package unnamed;

/**
 * A SymbolResolver retrieves callback method bindings for EventAttributes.
 */
public interface SymbolResolver {
  public String getName();
  /**
   * Both lookups share one signature; resolveValue binds a value attribute, resolveReference a
   * reference attribute.
   */
  public CallbackBinding resolveValue(EventAttribute attribute);
  public CallbackBinding resolveReference(EventAttribute attribute);
}
