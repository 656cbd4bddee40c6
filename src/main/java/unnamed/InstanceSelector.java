package unnamed;

import java.util.ArrayList;

/**
 * The registry of live model objects: the loaded and created instances, and one seed per object
 * type, from which an event creates a new instance.
 */
public class InstanceSelector
{
    private static ArrayList objects = new ArrayList();	// of ModelObject

    private InstanceSelector() {}

    /**
     * Empties the registry, restarts both order counters and registers a fresh seed for each
     * object type of the loaded model.
     */
    public static void reset()
    {
	objects = new ArrayList();
	ObjectInstance.resetCount();
	SeedInstance.resetCounter();
	BehaviourType[] types = BehaviourType.getBehaviourCache();
	for (int i = 0; i < types.length; i++)
	    register(new SeedInstance(types[i]));
    }

    public static void register(ModelObject object)
    {
	objects.add(object);
    }

    public static boolean contains(ModelObject object)
    {
	return objects.contains(object);
    }

    /**
     * Returns null when no object has that id; seeds have negative ids.
     */
    public static ModelObject selectById(int id)
    {
	ModelObject[] found = new IndexFilter(objects, id).filtered();
	return (found.length == 0 ? null : found[0]);
    }

    /**
     * Every instance, without the seeds.
     */
    public static ModelObject[] selectAll()
    {
	return new ObjectInstanceFilter(objects).filtered();
    }

    public static ModelObject[] selectByObjectType(BehaviourType type)
    {
	return new BehaviourFilter(objects, type).filtered();
    }

    public static ModelObject[] selectWithScope(
	BehaviourType type, String event, String attribute, Subset subset)
    {
	return new EventRoleFilter(objects, type, event, attribute, subset).filtered();
    }

    public static ModelObject[] selectByRef(
	String behaviour, String attribute, ModelObject target)
    {
	return new ReferenceMatcher(objects, behaviour, attribute, target).filtered();
    }

    public static ModelObject[] selectInState(String type, String state)
    {
	return new BehaviourStateFilter(
	    objects, BehaviourType.findBehaviour(type), state).filtered();
    }

    /**
     * A null attribute selects the objects of the type that take part in the event in any role.
     */
    public static ModelObject[] selectInContext(
	String type, String event, String attribute)
    {
	return new EventRoleFilter(
	    objects, BehaviourType.findBehaviour(type), event, attribute, null).filtered();
    }
}
