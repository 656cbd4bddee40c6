/*
 * Holds a scope, an event, an optional instance and a qualifier string for use as a sortable,
 * hashable key. Equality and hashing look only at scope and instance by identity plus the
 * qualifier's value, never at the event. Ordering goes by scope name, then instance name, then
 * qualifier.
 */
package unnamed;

/**
 * Represents a combination of scope, instance selector and event.
 */
public class BindingKey implements Comparable {

	private BehaviourType scope;
	private Event2 event;
	private ResolvedReferenceAttribute instance;
	private String qualifier;

	private BindingKey() { }
	
	public BindingKey(BehaviourType scope, Event2 event, ResolvedReferenceAttribute instance, String qualifier) {
		this.scope = scope;
		this.event = event;
		this.instance = instance;
		this.qualifier = qualifier;
	}
	
	public boolean hasInstance() {
		return instance != null;
	}
	
	public BehaviourType getScope() {
		return scope;
	}
	
	/**
	 * A null or empty qualifier adds nothing, so an event named start with qualifier a gives
	 * start[a], and with "" gives just start.
	 */
	public String describe() {
		return event.getName() 
				+ (((qualifier==null) || qualifier.equals("")) ? "" : ("[" + qualifier + "]"));
	}
	
	public Event2 getEvent() {
		return event;
	}
	
	public boolean matches(BehaviourType otherScope, ResolvedReferenceAttribute otherInstance) {
		return (scope == otherScope) && (instance == otherInstance);
	}
	
	public boolean equals(Object o) {
		try {
			BindingKey key = (BindingKey)o;
			return ((scope == key.scope) && (instance == key.instance) && (qualifier==null ? key.qualifier==null : qualifier.equals(key.qualifier)));
		} catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Built only from scope and instance, which equals also compares, so equal keys get equal
	 * hashes; keys differing only in qualifier share a hash.
	 */
	public int hashCode() {
		return scope.hashCode() + (instance == null ? 0 : instance.hashCode());
	}
	
	public int compareTo(Object o) {
		try {
			BindingKey other = (BindingKey)o;
			if ((scope == other.scope) && (instance == other.instance)) {
				return qualifier.compareTo(other.qualifier);
			} else if (scope == other.scope) {
				return instance.getName().compareTo(other.instance.getName());
			} else {
				return scope.getName().compareTo(other.scope.getName());
			}
		} catch(Exception e) {
            return 0;
		}
	}
	
}
