/*
 * Provides a binding that needs no resolution: its resolve, apply and collecting methods do
 * nothing, it always reports itself bound and unambiguous, and its label is always empty.
 */
package unnamed;

import java.util.Collection;

/**
 * A wildcard entry matches all events.
 */
public class WildcardEntry extends PartialBinding
{
    public WildcardEntry() {}
        
    public String toString() { return "*\t*\t"; }
    
    public void resolve(ScenarioChecker script,Event2 event) {}
    
    public boolean isAmbiguous() { return false; }

    public boolean isBound() { return true; }

    public void collectLabel(Collection c) {}

    public void apply(Event2 event,EntryList entries) {}
    
    public String getLabel() { return ""; }
    
    /**
     * The label is fixed as empty, so any label passed here is ignored.
     */
    public void setLabelIfEmpty(String s) {}
    
    public void collectUnbound(Collection labels,Event2 event,int memberCount) {}
}
