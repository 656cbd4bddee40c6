package unnamed;

import java.util.Collection;

/**
 * Represents an argument to an Event2: a scope, a label and, once
 * resolved, the targeted instance.
 */
public class PartialBinding {

	private BehaviourType scope;
	private ResolvedReferenceAttribute target;
	private String label;
	private boolean ambiguous = false;
	
	protected PartialBinding() { }
	
	/**
	 * Creates a PartialBinding to a particular scope. The label is
	 * specified here but the target is not.
	 * 
	 * @param scope	the associated scope
	 * @param label	the associated scope label, possibly a wildcard
	 */
	public PartialBinding(BehaviourType scope, String label) {
		this.scope = scope;
		this.label = label;
	}
	
	/**
	 * Creates a Binding as a copy of another Binding, but with a different label.
	 * The target is kept only if the label is unchanged.
	 * 
	 * @param other	the Binding to copy
	 * @param label	the associated scope label, possibly a wildcard
	 */
	public PartialBinding(PartialBinding other, String label) {
		this.scope = other.scope;
		this.target = (label.equals(other.label)) ? other.target : null;
		this.label = label;
	}
	
	/**
	 * Sets the label to the given String, but only if it is currently
	 * null or empty.
	 * 
	 * @param label	the String to set
	 */
	public void setLabelIfEmpty(String label) {
		if ((this.label == null) || this.label.equals("")) this.label = label;
	}

	/**
	 * Looks for instances in the running scenario which match this binding.
	 * A single match (or the first match for a non-empty label) becomes the
	 * target; several matches for an empty label mark the binding ambiguous.
	 * 
	 * @param runningState	the running scenario
	 * @param event	the event of the binding
	 */
	public void resolve(ScenarioChecker runningState, Event2 event) {
		ResolvedReferenceAttribute[] matches = runningState.findMatches(event, scope, label);
		if ((matches == null) || (matches.length == 0)) {
			return;
		} else if (label.equals("") && (matches.length > 1)) {
			ambiguous = true;
		} else {
			target = matches[0];
			label = target.getName();
		}
	}
	
	public boolean isAmbiguous() {
		return ambiguous;
	}

		public boolean isBound() {
			return target != null;
		}
	
	/**
	 * Adds the binding's label to the given collection,
	 * provided it does not represent a wildcard.
	 * 
	 * @param labels	a collection to hold the label
	 */
	public void collectLabel(Collection labels) {
		if ((label != null) && !label.equals("")) labels.add(label);
	}

	public void apply(Event2 event, EntryList entries) {
		entries.add(scope, event, target, label);
	}

	/**
	 * Adds an entry for this binding to the given collection provided its
	 * target is null.
	 * 
	 * @param unbound	a collection to hold the entry
	 * @param event	an Event2 to store in the entry
	 * @param bindingIndex	the position of the binding
	 */
	public void collectUnbound(Collection unbound, Event2 event, int bindingIndex) {
		if (target == null) {
			unbound.add(new UnboundBinding(scope, event, label, bindingIndex));
		}
	}
	
	public String getLabel() {
		return label;
	}
	
	public ResolvedReferenceAttribute getTarget() {
		return target;
	}
	
	/**
	 * Creates a tab-delimited text with the target's name ("?" if unbound)
	 * and the label ("-" if empty), each followed by a tab.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append((target == null) ? "?" : target.getName());
		result.append("	");
		result.append((label == null) ? "-" : (label.equals("") ? "-" : label));
		result.append("	");
		return result.toString();
	}
	
}
