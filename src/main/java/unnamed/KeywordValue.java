/*
 * Maps reserved names that start with "@" to keyword values.
 */
package unnamed;

/**
 * A KeywordValue is a value named by a reserved keyword starting with "@".
 */
abstract public class KeywordValue extends NamedKey implements Observer {
  protected KeywordValue() {
    super();
  }
  protected KeywordValue(String name) {
    super(name);
  }
  static public KeywordValue of(String name,BehaviourType type) {
    KeywordValue value = null;
    
    if (name.startsWith("@")) {
      if (name.equals("@new")) {
        value = CreatedState.forModel(type);
      }
      else if (name.equals("@any")) {
        value = AnyState.forModel(type);
      }
      else if (name.equals("@old")) {
        value = OldState.getInstance();
      }
    }
    return value;
  }
}
