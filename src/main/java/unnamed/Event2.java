package unnamed;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * An event type in the modelscope runtime, with the registry of all event types of the model.
 */
public class Event2 implements Registrable, SymbolResolver, ObjectType
{
    /**
     * All events defined for this model, keyed and ordered by name.
     */
    private static TreeMap registry = new TreeMap();

    private String name;

    /**
     * The location of the definition, used in error messages.
     */
    private String description;

    /**
     * True if the event has a handleEvent callback (its name began with the directive character).
     */
    private boolean hasCallback;

    /**
     * False for an EXTERNAL event, which no transition or generic may use.
     */
    private boolean enabled = true;

    /**
     * Attributes (EventAttribute) indexed by name, and their names in declaration order.
     */
    private HashMap attributes = new HashMap();
    private ArrayList attributeNames = new ArrayList();

    /**
     * Reference attributes waiting for validateAll to resolve them.
     */
    private ArrayList pendingReferences = new ArrayList();

    /**
     * The handleEvent callback; null until validateAll finds the callback class.
     */
    private EventHandler handler = null;

    private Event2() {}

    /**
     * Creates and registers an event.  A name already registered is rejected.
     *
     * @param name the unique name of the event.
     * @param hasCallback true if the event has a handleEvent callback.
     * @param description the location of the definition.
     */
    public Event2(String name, boolean hasCallback, String description)
    {
        Event2 previous = getByName(name);
        if (previous != null)
        {
            throw new DuplicateDefinitionError("Event", name, description, previous.getDescription());
        }
        this.name = name;
        this.hasCallback = hasCallback;
        this.description = description;
        registry.put(name, this);
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public boolean hasCallback()
    {
        return hasCallback;
    }

    public void enable()
    {
        enabled = true;
    }

    public void disable()
    {
        enabled = false;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Adds an attribute; reference attributes are resolved later by validateAll.
     */
    public void addAttribute(EventAttribute att)
    {
        if (att instanceof ReferenceAttribute) pendingReferences.add(att);
        attributes.put(att.getName(), att);
        attributeNames.add(att.getName());
    }

    /**
     * Returns the attribute of that name, or null.
     */
    public EventAttribute getAttribute(String name)
    {
        return (EventAttribute) attributes.get(name);
    }

    /**
     * Returns the attributes in declaration order.
     */
    public EventAttribute[] getAttributes()
    {
        EventAttribute[] arr = new EventAttribute[attributeNames.size()];
        for (int i = 0; i < arr.length; i++) arr[i] = getAttribute((String) attributeNames.get(i));
        return arr;
    }

    /**
     * Returns the resolved reference attributes in declaration order.
     */
    public ResolvedReferenceAttribute[] getBehaviourAttributes()
    {
        ArrayList result = new ArrayList();
        EventAttribute[] arr = getAttributes();
        for (int i = 0; i < arr.length; i++)
        {
            if (arr[i] instanceof ResolvedReferenceAttribute) result.add(arr[i]);
        }
        ResolvedReferenceAttribute[] refs = new ResolvedReferenceAttribute[result.size()];
        result.toArray(refs);
        return refs;
    }

    /**
     * Returns the handleEvent callback, or null if the event has none.
     */
    public EventHandler getHandler()
    {
        return handler;
    }

    /**
     * Returns (event, attribute) when the attribute is a reference attribute, otherwise null.
     */
    public QualifiedName getScope(String attributeName)
    {
        if (getAttribute(attributeName) instanceof ResolvedReferenceAttribute)
        {
            return new QualifiedName(name, attributeName);
        }
        return null;
    }

    /**
     * Returns true if more than one reference attribute has a type that the behaviour type
     * includes, so that a subscript must say which one is meant.
     */
    public boolean hasConflictingBehaviour(BehaviourType type)
    {
        int count = 0;
        ResolvedReferenceAttribute[] refs = getBehaviourAttributes();
        for (int i = 0; i < refs.length; i++)
        {
            if (type.isAncestor(BehaviourType.findBehaviour(refs[i].getTitle()))) count++;
        }
        return count > 1;
    }

    /**
     * Describes the event and its values for the event log, e.g. "Borrow(book=Book 1, due=...)".
     * The values map each attribute to its DataType or to a ValueHolder.
     */
    public String describe(HashMap values)
    {
        StringBuffer sb = new StringBuffer(name + "(");
        EventAttribute[] arr = getAttributes();
        for (int i = 0; i < arr.length; i++)
        {
            sb.append((i > 0 ? ", " : "") + arr[i].getName() + "=");
            try
            {
                Object value = values.get(arr[i]);
                if (value instanceof ValueHolder) value = ((ValueHolder) value).getValue();
                sb.append(((DataType) value).logString());
            }
            catch (Exception e)
            {
                Logger.println(Messages.attributeLoggingError(name, arr[i].getName()));
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Resolve the attribute to a derived event value binding.
     */
    public CallbackBinding resolveValue(EventAttribute att)
    {
        return new EventValueBinding(name, att.getName());
    }

    /**
     * Resolve the attribute to a derived event reference binding.
     */
    public CallbackBinding resolveReference(EventAttribute att)
    {
        return new DerivedEventReference(name, att.getName());
    }

    /**
     * Replaces the reference attributes with resolved ones and binds the handleEvent callback.
     * Each failure is logged.
     */
    private boolean validate()
    {
        boolean noErrors = true;
        for (int i = 0; i < pendingReferences.size(); i++)
        {
            ReferenceAttribute ref = (ReferenceAttribute) pendingReferences.get(i);
            BehaviourType beh = BehaviourType.findBehaviour(ref.getTitle());
            if (beh == null)
            {
                Logger.println(new UnresolvedReferenceError("Behaviour Type", ref.getTitle(), ref.getDescription()).getMessage());
                noErrors = false;
                continue;
            }
            try
            {
                attributes.put(ref.getName(), new ResolvedReferenceAttribute(this, ref.getName(), beh, ref.isRequired(), ref.isHidden(), ref.getDescription()));
            }
            catch (Exception e)
            {
                Logger.println(e.getMessage());
                noErrors = false;
            }
        }
        pendingReferences.clear();
        if (hasCallback)
        {
            // A missing callback class leaves handler null, which a submission reports
            // (CB016), so that the model still loads and its skeletons can be generated.
            try
            {
                handler = new EventHandler(name);
            }
            catch (Exception e)
            {
                handler = null;
            }
        }
        return noErrors;
    }

    /**
     * Returns the event of that name, or null if none is registered.
     */
    public static Event2 getByName(String name)
    {
        return (Event2) registry.get(name);
    }

    public static boolean isDefined(String name)
    {
        return registry.containsKey(name);
    }

    /**
     * Returns all events, sorted by name.
     */
    public static Event2[] getAllEvents()
    {
        Collection collection = registry.values();
        Event2[] arr = new Event2[collection.size()];
        collection.toArray(arr);
        return arr;
    }

    /**
     * Returns the names of all events, sorted.
     */
    public static String[] getAllEventNames()
    {
        String[] arr = new String[registry.size()];
        registry.keySet().toArray(arr);
        return arr;
    }

    /**
     * Validates every event; all of them are checked so that every error is logged.
     */
    public static boolean validateAll()
    {
        boolean noErrors = true;
        Event2[] arr = getAllEvents();
        for (int i = 0; i < arr.length; i++) noErrors = arr[i].validate() && noErrors;
        return noErrors;
    }

    /**
     * Clears the event registry.
     */
    public static void reset()
    {
        registry = new TreeMap();
    }
}
