package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;

/**
 * A ScenarioChecker holds a MatchCandidate for every reference attribute of
 * every enabled event and checks them against the entries of a scenario list.
 */
public class ScenarioChecker {
  /**
   * Cached behaviour states; positions in this array are the state indexes given to
   * MatchCandidate.
   */
  private BehaviourType[]        states;
  private ArrayList      cases;
  
  public ScenarioChecker() {
    states = BehaviourType.getBehaviourCache();
    cases  = new ArrayList();
    
    // For every enabled event, record one candidate per reference attribute
    // of its behaviour.
    Event2[] events = Event2.getAllEvents();
    // Disabled events get no candidates, so they are never matched or verified.
    for (int i=0; i<events.length; i++) {
      Event2 event = events[i];
      
      if (event.isEnabled()) {
        ResolvedReferenceAttribute[] attributes = event.getBehaviourAttributes();
        for (int ai=0; ai<attributes.length; ai++) {
          cases.add(new MatchCandidate(event,attributes[ai],states));
        }
      }
    }
  }
        
  /**
   * Search all reference attribute end-points of this event for the given state.
   * @param event the event
   * @param state the state in which the event occurs
   * @param property the name of the property
   * @return zero or more attributes
   */
  public ResolvedReferenceAttribute[] findMatches(Event2 event, BehaviourType state, String property) {
    ArrayList result = new ArrayList();
    // A state not in the behaviour cache gives -1, which is passed on as is.
    int i = indexOf(state);
    for (int j=0; j<cases.size(); j++) {
      get(j).collectIfMatches(event,i,property,result);
    }
    // The result is an empty array, not null, when nothing matches.
    ResolvedReferenceAttribute[] packed = new ResolvedReferenceAttribute[result.size()];
    result.toArray(packed);
    return packed;
  }
  
  /**
   * Determine whether all required reference attribute matches are present in
   * the scenarios; every missing one is logged and a ValidationFailure is thrown.
   * @param scenarios the entries to check
   */
  public void verify(EntryList scenarios) {
    // Every missing state and attribute pair is logged before one ValidationFailure is thrown, so
    // a single run reports all gaps.
    boolean pass = true;
    for (int i=0; i<count(); i++) {
      MatchCandidate c    = get(i);
      ResolvedReferenceAttribute a = c.getAttribute();
      
      for (int j=0; j<states.length; j++) {
        BehaviourType state = states[j];
      
        // If the candidate matches this state then the scenarios must
        // contain this state with this attribute.
        if (c.isMatch(j) && !scenarios.contains(state,a)) {
          pass = false;
          
          Logger.println(
            Messages.noTransitionForAttributeError(
              state.getName(),c.getContext().getName(),a.getName()));
        }
      }
    }
    if (!pass) {
      throw new ValidationFailure();
    }
  }
  
  private int indexOf(BehaviourType state) {
    for (int i=0; i<states.length; i++) {
      // Identity comparison: only the cached Model objects themselves are found.
      if (states[i] == state) {
        return i;
      }
    }
    return -1;
  }
  
  private int count() {
    return cases.size();
  }
  
  private MatchCandidate get(int index) {
    return (MatchCandidate) cases.get(index);
  }
}
