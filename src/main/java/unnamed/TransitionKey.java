/*
 * Labels an event definition parameter by owner name, parameter name and optional qualifier.
 * Equality and hashing use only these three, so value, attribute name, flag and transition never
 * affect lookups. Keys built from a rule whose flag is set can create an EventTransition from a
 * callback class name and the key's attribute name. Keys built from a bare name and qualifier are
 * never optional, so they never get one.
 */
package unnamed;

/**
 * A TransitionKey labels an event definition parameter.
 */
public class TransitionKey {
  private NamedKey owner;
  private String          name;
  private String    qualifier;
  private NamedKey      value;
  private String            attributeName;
  private boolean           optional;
  /**
   * Stays null until createTransition runs on an optional key.
   */
  private EventTransition   transition;
  
  private TransitionKey() {
    super();
  }
  
  /**
   * Copies name, kind, target, label and flag from the binding; the flag decides whether a
   * transition can be created.
   */
  public TransitionKey(NamedKey owner, TransitionRule binding) {
    this.owner         = owner;
    this.name          = binding.getName();
    this.qualifier     = binding.getKind();
    this.value         = binding.getTarget();
    this.attributeName = binding.getLabel();
    this.optional      = binding.isFlagged();
  }
  
  /**
   * Leaves the attribute name unset and the key non-optional, so createTransition does nothing for
   * it.
   */
  public TransitionKey(NamedKey owner, String name, String qualifier) {
    this.owner     = owner;
    this.name      = name;
    this.qualifier = qualifier;
    this.value     = null;
    this.optional  = false;
  }
  
  public void createTransition(String callbackName) {
    // Only optional keys get a transition
    if (optional) {
      // The EventTransition constructor throws MultiStringException when the class or the callback
      // method cannot be found.
      transition = new EventTransition(callbackName,attributeName);
    }
  }
  
  /**
   * Owners are compared by name, not by identity. A qualifier of null equals only another null,
   * and any object that is not a TransitionKey is unequal through the caught cast.
   */
  public boolean equals(Object other) {
    boolean eq;
    if (other == null) return false;
    try {
      TransitionKey o = (TransitionKey) other;
      eq = o.owner.getName().equals(owner.getName()) &&
           o.name.equals(name) &&
           (o.qualifier==null ? qualifier==null : o.qualifier.equals(qualifier));
    }
    catch (ClassCastException ex) {
      eq = false;
    }
    return eq;
  }
  
  public int hashCode() {
    // The qualifier is left out, so keys that differ only by qualifier share a hash but stay
    // unequal.
    return owner.getName().hashCode()+name.hashCode();
  }
  
  public NamedKey getOwner() {
    return owner;
  }
  
  public String getName() {
    return name;
  }
  
  public String getQualifier() {
    return qualifier;
  }
  
  public String getAttributeName() {
    return attributeName;
  }
  
  public NamedKey getValue() {
    return value;
  }
  
  public boolean isOptional() {
    return optional;
  }
  
  public EventTransition getTransition() {
    return transition;
  }
  
  /**
   * An owner named Door, name open, qualifier x and no value gives "Door*open[x]=?".
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(owner      ==null ? "?" : owner.getName());
    buffer.append("*");
    buffer.append(name       ==null ? "?" : name);
    buffer.append(qualifier  ==null ?  "" : "["+qualifier+"]");
    buffer.append("=");
    buffer.append(value      ==null ? "?" : value.getName());
    return buffer.toString();
  }
}
