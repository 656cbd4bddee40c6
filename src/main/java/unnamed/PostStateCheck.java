/*
 * Compares the state a model instance reaches after one event with the state a transition expects.
 * The constructor fixes the expected state, putting the instance's last state in place of an
 * OldState marker. updateValue records the resolved current state, and isSatisfied compares the
 * two, so updateValue must run first.
 */
package unnamed;

/**
 * A PostStateCheck compares the state a model instance reaches after an event
 * with the expected state.
 */
public class PostStateCheck {
  private ModelInstance  source;
  private ModelEvent     key;
  private Event2         design;
  private NamedKey      expected, actual;
  
  private PostStateCheck() {
    super();
  }
  
  public PostStateCheck(ModelInstance source,ModelEvent key,TransitionKey transition) {
    // Prepare check
    this.source    = source;
    this.key       = key;
    this.design    = key.getDefinition();
    this.expected  = transition.getValue();
    if (expected instanceof OldState) {
      this.expected = source.getLastState();
    }
  }
  
  public void updateValue(ModelEvent key) {
    // Record the state reached
    if (this.key == key) {
      this.actual = source.resolveCurrentState();
    }
  }
  
  public boolean isSatisfied() {
    boolean ok;
    // A container expectation passes when the reached terminal accepts its name; any other
    // expectation must equal the reached state exactly.
    if (expected instanceof StateContainer) {
      Terminal terminal = (Terminal) actual;
      String name       = expected.getName();
      ok = terminal.accepts(name);
    }
    else {
      // Point-match
      ok = expected.equals(actual);
    }
    return ok;
  }
  
  public boolean isImpossible() {
    return source.getModel().isEssential();
  }
  
  public boolean isForbidden() {
    return source.getModel().isAllowed();
  }
  
  public Event2 getEvent() {
    return key.getDefinition();
  }
  
  /**
   * Impossible is tested before forbidden, so an essential model reports "not possible".
   */
  public String describeProblem() {
    return isImpossible() ? "not possible" : isForbidden() ? "not allowed" : "not desired";
  }
  
  public NamedKey getActual() {
    return actual;
  }
  
  public BehaviourType getBehaviour() {
    return source.getContext().getPrimary().getModel();
  }
  
  public ModelObject getInstance() {
    return source.getContext();
  }
}
