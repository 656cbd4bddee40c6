package unnamed;

/**
 * A SymbolResolver retrieves callback method bindings for EventAttributes.
 */
public interface SymbolResolver {
  public String getName();
  /**
   * Both lookups share one signature; implementations define how resolveSafe differs.
   */
  public CallbackBinding resolve(EventAttribute attribute);
  public CallbackBinding resolveSafe(EventAttribute attribute);
}
