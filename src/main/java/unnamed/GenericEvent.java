package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Represents an Event which is a composite of other Events, possibly with parameters. 
 */
public class GenericEvent implements Registrable, Observer, Comparable {

    private static HashMap registry = new HashMap();
    private static int nextId = 0;

    private int id;
    private String description = "";
    private String name;
    private ArrayList parameterNames = new ArrayList();
    private ArrayList parameterValues = new ArrayList();
    private Registrable[] parameters;	// of Event2 or GenericEvent

    private GenericEvent() {
    }

    /**
     * Creates a GenericEvent and registers it. Valid parameters after
     * construction include other GenericEvents and Event2s. Fails if the
     * name is already used by a generic event, a scope or an event.
     * 
     * @param name	the registry key and name of the event
     * @param description	the description of the event
     */
    public GenericEvent(String name, String description) {
        this.description = description;
        String occupied = null;
        if (GenericEvent.isRegistered(name)) {
            occupied = GenericEvent.find(name).getDescription();
        } else if (BehaviourType.isRegistered(name)) {
            occupied = BehaviourType.findBehaviour(name).getDescription();	// scope
        } else if (Event2.isDefined(name)) {
            occupied = Event2.getByName(name).getDescription();
        }
        if (occupied != null) {
            throw new DuplicateDefinitionError("Generic", name, description, occupied);
        }
        this.id = nextId++;
        this.name = name;
        registry.put(name, this);
    }

    /**
     * Adds a detail parameter. Parameters stay unresolved until
     * resolveAll is called.
     * 
     * @param detailName	the name of the parameter (or its value)
     * @param detailValue	an optional value for the parameter
     */
    public void addParameter(String detailName, String detailValue) {
        parameterNames.add(detailName);
        parameterValues.add(detailValue);
    }

    private Registrable resolveParameter(String paramName) {
        if (GenericEvent.isRegistered(paramName)) {
            return GenericEvent.find(paramName);
        } else if (Event2.isDefined(paramName)) {
            return Event2.getByName(paramName);
        }
        return null;
    }

    private boolean resolveParameters() {
        boolean result = true;
        int count = parameterNames.size();
        parameters = new Registrable[count];
        for (int i = 0; i < count; i++) {
            String name = (String)parameterNames.get(i);
            Registrable resolved = resolveParameter(name);
            if (resolved == null) {
                Logger.println(new UnresolvedReferenceError("Event/Generic", name, getDescription()).getMessage());
                result = false;
            }
            if (resolved instanceof Event2) {
                Event2 resolvedEvent = (Event2)resolved;
                if (!resolvedEvent.isEnabled()) {
                    Logger.println(new DetailedException(resolvedEvent.getName(), resolvedEvent.getDescription(), "generic", getDescription()).getMessage());
                    result = false;
                }
            }
            parameters[i] = resolved;
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int compareTo(Object o) {
        return name.compareTo(((GenericEvent)o).name);
    }

    private void collectBindings(String context, ArrayList bindings) {
        for (int i = 0; i < parameters.length; i++) {
            Registrable parameter = parameters[i];
            String paramName = parameter.getName();
            String ownValue = (String)parameterValues.get(i);
            String detail;
            if (context.equals("")) {
                detail = ownValue == null ? "" : ownValue;
            } else if ((ownValue == null) || ownValue.equals("")) {
                detail = context;
            } else if (context.equals(ownValue)) {
                detail = context;
            } else {
                throw new ValidationException(getName(), paramName, ownValue, context);
            }
            if (parameter instanceof Event2) {
                KeyValue value = new KeyValue(paramName, detail);
                if (!bindings.contains(value)) {
                    bindings.add (value);
                }
            } else {
                GenericEvent sub = (GenericEvent)parameter;
                sub.collectBindings(detail, bindings);
            }
        }
    }

    /**
     * Creates an array of the Event2-level bindings (event name and 
     * optional detail) resolving all parameters within this generic tree.
     * The resulting bindings are checked for mutual compatibility.
     * 
     * @param context	an override for this event's detail, which, if given, applies
     * 					to all parameters
     * @return	bindings as key-value pairs
     */
    public KeyValue[] resolveBindings(String context) {
        ArrayList bindings = new ArrayList();
        collectBindings(context, bindings);
        KeyValue[] result = new KeyValue[bindings.size()];
        bindings.toArray(result);

        for (int i = 0; i < result.length; i++) {
            KeyValue outer = result[i];
            for (int j = 0; j < result.length; j++) {
                KeyValue inner = result[j];
                if ((i != j) && !outer.isCompatibleWith(inner)) {
                    throw new ValidationException(name, outer.getKey());
                }
            }
        }

        return result;
    }

    /**
     * Tests whether the given name exists in the registry.
     * 
     * @param name	the name to test
     * @return	whether the registry key exists
     */
    public static boolean isRegistered(String name) {
        return registry.containsKey(name);
    }

    /**
     * Returns the GenericEvent at the given registry key location.
     * 
     * @param name	the key to look for
     * @return	the entry, or null if the key does not exist
     */
    public static GenericEvent find(String name) {
        return isRegistered(name) ? (GenericEvent)registry.get(name) : null;
    }

    /**
     * Returns an array of all GenericEvents in the registry.
     * 
     * @return	an array of GenericEvents
     */
    public static GenericEvent[] getAll() {
        Collection all = registry.values();
        GenericEvent[] result = new GenericEvent[all.size()];
        all.toArray(result);
        return result;
    }

    public static boolean resolveAll() {
        boolean result = true;
        GenericEvent[] all = getAll();
        for (int i = 0; i < all.length; i++) {
            GenericEvent next = all[i];
            result = next.resolveParameters() && result;
        }
        return result;
    }

    /**
     * Clears the registry and resets the id-generator.
     */
    public static void clearRegistry() {
        registry = new HashMap();
        nextId = 0;
    }

}
