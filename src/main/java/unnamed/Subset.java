package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A subset (SUBSET or ACTOR block) of the model: the behaviour types and events that it shows,
 * with the registry of all subsets.
 */
public class Subset
{
    /**
     * All subsets indexed by name, and in declaration order.
     */
    private static HashMap registry = new HashMap();
    private static ArrayList subsets = new ArrayList();

    private String name;
    private String location;
    private ArrayList behaviourTypeNames = new ArrayList();
    private ArrayList eventNames = new ArrayList();

    /**
     * Resolved by validateAll, in the order the names were given.
     */
    private ArrayList behaviourTypes = new ArrayList();
    private ArrayList eventTypes = new ArrayList();

    private Subset(String name, String location)
    {
        this.name = name;
        this.location = location;
    }

    /**
     * Creates and registers a subset.  A name already registered is rejected.
     */
    public static Subset declare(String name, String location)
    {
        Subset previous = find(name);
        if (previous != null)
        {
            throw new DuplicateDefinitionError("Subset", name, location, previous.location);
        }
        Subset subset = new Subset(name, location);
        registry.put(name, subset);
        subsets.add(subset);
        return subset;
    }

    public String getName()
    {
        return name;
    }

    public void addBehaviourTypeNames(String[] names)
    {
        for (int i = 0; i < names.length; i++) behaviourTypeNames.add(names[i]);
    }

    public void addEventNames(String[] names)
    {
        for (int i = 0; i < names.length; i++) eventNames.add(names[i]);
    }

    public BehaviourType[] getBehaviourTypes()
    {
        BehaviourType[] arr = new BehaviourType[behaviourTypes.size()];
        behaviourTypes.toArray(arr);
        return arr;
    }

    public boolean containsBehaviourType(BehaviourType type)
    {
        return behaviourTypes.contains(type);
    }

    public boolean containsEventType(Event2 event)
    {
        return eventTypes.contains(event);
    }

    /**
     * Keeps only the facts (event, subscript) whose event belongs to the subset.
     */
    public void retainMatching(HashSet facts)
    {
        for (Iterator iter = facts.iterator(); iter.hasNext();)
        {
            QualifiedName fact = (QualifiedName) iter.next();
            if (!containsEventType(Event2.getByName(fact.getClassName()))) iter.remove();
        }
    }

    /**
     * Resolves the names; each unknown name is logged, and so is a subset without behaviours.
     */
    private boolean validate()
    {
        boolean noErrors = true;
        if (behaviourTypeNames.size() == 0)
        {
            Logger.println(new ActorWithoutBehavioursError(this).getMessage());
            noErrors = false;
        }
        for (int i = 0; i < behaviourTypeNames.size(); i++)
        {
            String typeName = (String) behaviourTypeNames.get(i);
            BehaviourType type = BehaviourType.findBehaviour(typeName);
            if (type == null)
            {
                Logger.println(new UnresolvedReferenceError("Behaviour Type", typeName, location).getMessage());
                noErrors = false;
            }
            else behaviourTypes.add(type);
        }
        for (int i = 0; i < eventNames.size(); i++)
        {
            String eventName = (String) eventNames.get(i);
            Event2 event = Event2.getByName(eventName);
            if (event == null)
            {
                Logger.println(new UnresolvedReferenceError("Event", eventName, location).getMessage());
                noErrors = false;
            }
            else eventTypes.add(event);
        }
        return noErrors;
    }

    /**
     * Returns the subset of that name, or null if none is registered.
     */
    public static Subset find(String name)
    {
        return (Subset) registry.get(name);
    }

    /**
     * Returns all subsets in declaration order.
     */
    public static Subset[] getAll()
    {
        Subset[] arr = new Subset[subsets.size()];
        subsets.toArray(arr);
        return arr;
    }

    /**
     * Validates every subset; all of them are checked so that every error is logged.
     */
    public static boolean validateAll()
    {
        boolean noErrors = true;
        for (int i = 0; i < subsets.size(); i++) noErrors = ((Subset) subsets.get(i)).validate() && noErrors;
        return noErrors;
    }

    /**
     * Clears the subset registry.
     */
    public static void reset()
    {
        registry = new HashMap();
        subsets = new ArrayList();
    }
}
