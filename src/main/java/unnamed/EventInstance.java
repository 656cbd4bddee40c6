/*
 * Holds one occurrence of an event on a behaviour type, with one PartialBinding slot per entry of
 * the shared behaviour cache, so slots[i] lines up with behaviourTypes[i]. A slot is a real
 * binding when that cached type is an ancestor of the instance's type and a WildcardEntry
 * otherwise. Built from a TransitionSpec, an instance is a transition when Event2.getByName finds
 * an enabled event, and generic when only GenericEvent.find knows the name. expand turns a generic
 * instance into one instance per resolved binding. The query methods inspect the slots' labels and
 * bound state; apply, unifyValue and checkRules act on them.
 */
package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.HashSet;
import java.util.Objects;

public class EventInstance 
{
    private BehaviourType type;
    /**
     * Holds an Event2 or a GenericEvent; several methods cast it to one of these without checking,
     * so each must only be called on the matching kind.
     */
    private Registrable classifier;
    /**
     * The generic event an expanded instance came from; null for instances made from a
     * TransitionSpec.
     */
    private GenericEvent parent = null;
    private String name;
    private PartialBinding[] slots;
    private boolean transition;
    /**
     * Taken once per instance; validate also uses it to name the type behind an unbound slot.
     */
    private BehaviourType[] behaviourTypes = BehaviourType.getBehaviourCache();
    /**
     * Copied into every derived instance; matchesIndex compares it with the spec's order.
     */
    public int index;

    private EventInstance()
    {
        // Slots made here stay null; only initSlots and rebuildSlots fill them.
        slots = new PartialBinding[behaviourTypes.length];
    }

    public EventInstance(TransitionSpec spec)
    {
        type = spec.getModel();
        String eventName = spec.getEvent();
        classifier = Event2.getByName(eventName);
        // Lookup falls back from Event2 to GenericEvent; an unknown name fails with the spec's
        // location, and a known but disabled Event2 fails with its description.
        if (classifier == null) {
            classifier = GenericEvent.find(eventName);
            if (classifier == null) {
                throw new InvalidTransitionException(eventName,
                    spec.getLocation());
            } else {
                transition = false;
            }
        } else {
            Event2 event = (Event2) classifier;
            if (event.isEnabled()) {
                transition = true;
            } else {
                throw new DetailedException(event.getName(),
                    event.getDescription(), "transition",
                    spec.getLocation());
            }
        }
        // initSlots seeds every binding with name, so name must be set first.
        name = spec.getSubscript();
        initSlots();
    }

    /**
     * Used by expand: the result keeps lhs's type and index, takes a concrete event and is never a
     * transition, and records lhs's classifier as parent, which requires lhs to be generic.
     */
    public EventInstance(EventInstance lhs, Event2 event, String value)
    {
        type = lhs.type;
        classifier = event;
        parent = (GenericEvent) lhs.classifier;
        transition = false;
        name = value;
        index = lhs.index;
        initSlots();
    }

    /**
     * Copies everything but name and slots; each ancestor slot is derived from lhs's slot at the
     * same index, so lhs.slots must be at least as long as the cache.
     */
    public EventInstance(EventInstance lhs, String value)
    {
        type = lhs.type;
        classifier = lhs.classifier;
        parent = lhs.parent;
        transition = lhs.transition;
        name = value;
        index = lhs.index;
        rebuildSlots(lhs.slots, value);
    }

    public void setIndex(int i)
    {
        index = i;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Type is compared by identity, event name and subscript by equals; name must not be null.
     */
    public boolean matches(TransitionSpec spec)
    {
        return (type == spec.getModel())
            && classifier.getName().equals(spec.getEvent())
            && name.equals(spec.getSubscript());
    }

    public boolean matchesIndex(TransitionSpec spec)
    {
        return (index == spec.getOrder());
    }

    /**
     * Only for generic instances: each key/value pair becomes a child whose event is looked up by
     * the key and whose name is the value; no bindings give an empty array.
     */
    public EventInstance[] expand()
    {
        KeyValue[] bindings = ((GenericEvent) classifier).resolveBindings(name);
        EventInstance[] expanded = new EventInstance[bindings.length];
        for (int i = 0; i < expanded.length; i++) {
            KeyValue pair = bindings[i];
            Event2 event = Event2.getByName(pair.getKey());
            expanded[i] = new EventInstance(this, event, pair.getValue());
        }
        return expanded;
    }

    /**
     * Every slot is resolved against the event, wildcard slots included.
     */
    public void apply(ScenarioChecker q)
    {
        for (int i = 0; i < slots.length; i++) {
            slots[i].resolve(q, (Event2) classifier);
        }
    }

    /**
     * True when any slot, wildcard included, reports isAmbiguous; the loop never stops early.
     */
    public boolean isModified()
    {
        boolean modified = false;
        for (int i = 0; i < slots.length; i++) {
            modified |= slots[i].isAmbiguous();
        }
        return modified;
    }

    /**
     * Transitions are never ambiguous. Otherwise all slots add their labels to one set, so labels
     * "a" and "b" give true while "a" twice gives false.
     */
    public boolean isAmbiguous()
    {
        if (transition) {
            return false;
        }
        HashSet set = new HashSet();
        for (int i = 0; i < slots.length; i++) {
            slots[i].collectLabel(set);
        }
        return set.size() > 1;
    }

    /**
     * Wildcards are skipped and "" counts as null, so "" and null agree. Differing labels or any
     * slot with a target give false; with no non-wildcard slots, previousLabel stays null and is
     * passed to getAttribute.
     */
    public boolean isImplicit()
    {
        if (transition) {
            return false;
        }
        boolean result = false;
        String previousLabel = null;
        boolean labelAgreed = true;
        boolean first = true;
        for (int i = 0; i < slots.length; i++) {
            PartialBinding t = slots[i];
            if (t instanceof WildcardEntry) {
                continue;
            }
            String current = t.getLabel();
            if ("".equals(current)) {
                current = null;
            }
            // first lets the first label agree with nothing before it.
            labelAgreed = labelAgreed && (first || Objects.equals(previousLabel, current));
            first = false;
            result = result || (t.getTarget() != null);
            previousLabel = current;
        }
        if (!labelAgreed || result) {
            return false;
        }
        // The attribute is looked up by the label of the last non-wildcard slot. The result is
        // true unless that attribute is a ResolvedReferenceAttribute.
        EventAttribute attribute = ((Event2) classifier)
            .getAttribute(previousLabel);
        return (attribute == null)
            || !(attribute instanceof ResolvedReferenceAttribute);
    }

    /**
     * Only transitions on essential behaviour types are checked, and every slot, wildcard or not,
     * receives the list.
     */
    public void checkRules(EntryList list)
    {
        if (!type.isEssential() || !transition) {
            return;
        }
        for (int i = 0; i < slots.length; i++) {
            slots[i].apply((Event2) classifier, list);
        }
    }

    /**
     * Only transitions on non-essential types are checked. Each unbound slot logs its own message,
     * so one call can log several lines before returning false.
     */
    public boolean validate()
    {
        if (!type.isEssential() && transition) {
            boolean result = true;
            for (int i = 0; i < slots.length; i++) {
                if (!slots[i].isBound()) {
                    result = false;
                    Logger.println(Messages.transitionNotInEssentialError(
                        type.getName(), classifier.getName(), name,
                        behaviourTypes[i].getName()));
                }
            }
            return result;
        }
        return true;
    }

    /**
     * True for a non-transition when no non-wildcard slot is bound, including when every slot is a
     * wildcard.
     */
    public boolean isConcrete()
    {
        if (transition) {
            return false;
        }
        boolean anyBound = false;
        for (int i = 0; i < slots.length; i++) {
            PartialBinding t = slots[i];
            if (t instanceof WildcardEntry) {
                continue;
            }
            anyBound |= t.isBound();
        }
        return !anyBound;
    }

    /**
     * Null and empty labels are dropped and duplicates merged; the order follows the HashSet.
     */
    public String[] distinctValues()
    {
        HashSet set = new HashSet();
        for (int i = 0; i < slots.length; i++) {
            String label = slots[i].getLabel();
            if ((label != null) && !label.equals("")) {
                set.add(label);
            }
        }
        String[] values = new String[set.size()];
        set.toArray(values);
        return values;
    }

    public PartialBinding getSlot(int i)
    {
        return slots[i];
    }

    /**
     * Needs at least one non-empty label, or index 0 throws; with several distinct labels the one
     * taken depends on HashSet order. The local name shadows the field until the last line.
     */
    public void unifyValue()
    {
        String name = distinctValues()[0];
        for (int i = 0; i < slots.length; i++) {
            slots[i].setLabelIfEmpty(name);
        }
        this.name = name;
    }

    public void collectValues(HashSet set)
    {
        for (int i = 0; i < slots.length; i++) {
            slots[i].collectUnbound(set, (Event2) classifier, index);
        }
    }

    /**
     * Tab-separated line: type name, index, E/A/D for essential, allowed or other, C or G for
     * transition or generic, the event name, then the slot texts with no separator; an essential
     * transition at index 3 gives a tab, the type name, then "\t3\tE\tC\t".
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\t" + type.getName());
        // single-letter markers for the behaviour type kind and for transition/generic events
        int flag0 = type.isEssential() ? 'E' : (type.isAllowed() ? 'A' : 'D');
        int flag1 = transition ? 'C' : 'G';
        buffer.append("\t" + index + "\t" + (char) flag0 + "\t" + (char) flag1
            + "\t");
        buffer.append(classifier.getName());
        buffer.append("\t");
        for (int i = 0; i < slots.length; i++) {
            buffer.append(slots[i].toString());
        }
        return buffer.toString();
    }

    public BehaviourType getType()
    {
        return type;
    }

    public Registrable getClassifier()
    {
        return classifier;
    }

    public GenericEvent getParent()
    {
        return parent;
    }

    /**
     * Built from the event name and subscript only; type and index play no part.
     */
    public QualifiedName toKey()
    {
        return new QualifiedName(classifier.getName(), name);
    }

    public boolean isTransition()
    {
        return transition;
    }

    /**
     * Ancestor types of this instance's type get a PartialBinding seeded with name, all others a
     * WildcardEntry, so no entry is left null.
     */
    private void initSlots()
    {
        slots = new PartialBinding[behaviourTypes.length];
        for (int i = 0; i < slots.length; i++) {
            BehaviourType t = behaviourTypes[i];
            if (t.isAncestor(type)) {
                slots[i] = new PartialBinding(t, name);
            } else {
                slots[i] = new WildcardEntry();
            }
        }
    }

    /**
     * Same ancestor test as initSlots, but each binding copies lhs's slot at that index with the
     * new value.
     */
    private void rebuildSlots(PartialBinding[] lhs, String value)
    {
        slots = new PartialBinding[behaviourTypes.length];
        for (int i = 0; i < slots.length; i++) {
            BehaviourType t = behaviourTypes[i];
            if (t.isAncestor(type)) {
                slots[i] = new PartialBinding(lhs[i], value);
            } else {
                slots[i] = new WildcardEntry();
            }
        }
    }
}
