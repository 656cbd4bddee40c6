/*
 * Records, for one reference attribute under one event, which entries of a candidate behaviour
 * list accept it. Each answer is worked out once in the constructor, so later tests are array
 * lookups. collectIfMatches adds the attribute to a collection only when the event, the candidate
 * index and the name all fit.
 */
package unnamed;

import java.util.Collection;

/**
 * This class holds a potential candidate for matching
 * under an event and tests itself for inclusion in a given
 * matching list.
 *
 */
public class MatchCandidate {

    private Event2 context;
    private ResolvedReferenceAttribute attribute;
    private boolean[] matches;

    private MatchCandidate() {
        // Restrict access
    }
    public MatchCandidate(Event2 contextIn, ResolvedReferenceAttribute attributeIn,
                          BehaviourType[] candidatesIn) {
        context= contextIn;
        attribute= attributeIn;
        BehaviourType attributeType= BehaviourType.findBehaviour(attributeIn.getTitle());
        matches= new boolean[candidatesIn.length];
        for(int count= 0; count < matches.length; count++) {
            // Entry i is true when candidate i is an ancestor of the attribute's behaviour, so
            // candidateNo must index the same array that was passed here.
            matches[count]= candidatesIn[count].isAncestor(attributeType);
        }
    }
    // Testing
    public void collectIfMatches(Event2 event, int candidateNo,
                                 String matchingName, Collection collection) {
        if(context != event) return; // different event context
        if(matches[candidateNo] == false) return; // failed list test
        // An empty matchingName accepts any attribute name.
        if(matchingName.equals("") || matchingName.equals(attribute.getName())) {
            collection.add(attribute);
        }
    }
    // Utility
    public boolean isMatch(int candidateNo) { return matches[candidateNo]; }
    public Event2 getContext() { return context; }
    public ResolvedReferenceAttribute getAttribute() { return attribute; }
    public String toString() {
        StringBuffer buffer= new StringBuffer();
        buffer.append(getContext().getName() + "."
          + getAttribute().getName() + "=");
        // For example, three candidates where only the second matches give NYN.
        for(int c= 0; c < matches.length; c++) buffer.append(matches[c] ? "Y" : "N");
        return buffer.toString();
    }
}
