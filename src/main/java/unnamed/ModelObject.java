package unnamed;

import com.drasatia.modelscope.datatypes.DataType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Holds one ModelInstance per ancestor of the root behaviour; equality and hashing rest on order
 * alone.
 */
public abstract class ModelObject implements Comparable
{
	protected int order;
	private ModelInstance primary = null;
	private ModelInstance[] slots;

	protected ModelObject() {}

	protected ModelObject(BehaviourType root)
	{
		// Get the behaviours to work with
		if (root == null)
			throw new ModelLoadException("Can't make an object without a root behaviour type");
		if (!root.isResolved())
			throw new ModelLoadException("Can't make an object with root behaviour type ' " + root.getName() + "'");
		BehaviourType[] allBehaviours = root.getAncestors();
		// An empty ancestor list is refused because primary is taken from slots[0] below.
		if (allBehaviours.length <= 0)
			throw new ModelLoadException("Can't make an object with " +
										 allBehaviours.length + " behaviours");

		// Create a model instance for each of the behaviours
		slots = new ModelInstance[allBehaviours.length];
		for (int i=0; i<allBehaviours.length; i++)
			slots[i] = new ModelInstance(this, allBehaviours[i]);
		// The primary slot is the first behaviour returned by getAncestors; getState and
		// compareTo both read it.
		primary = slots[0];
	}

	private int countOriginal()
	{
		int total = 0;
		for (int i=0; i<slots.length; i++)
			if (slots[i].isOriginal()) total++;
		return total;
	}

	/**
	 * Two objects with the same order are equal whatever their slots, which keeps equals
	 * consistent with hashCode.
	 */
	public boolean equals(Object obj)
	{
		try
		{
			return ((ModelObject)obj).order == order;
		}
		catch(Exception err)
		{
			// This catches class cast exceptions and
			// null pointer exceptions
			return false;
		}
	}

	public int hashCode()
	{
		return order;
	}

	public ModelInstance getPrimary()
	{
		return primary;
	}

	public int getOrder()
	{
		return order;
	}

	public boolean hasBehaviour(BehaviourType behaviour)
	{
		return (slotFor(behaviour) != null);
	}

	public ModelInstance[] getSlots()
	{
		return slots;
	}

	public ModelInstance findSlot(String behaviourName)
	{
		BehaviourType behaviour = BehaviourType.findBehaviour(behaviourName);
		if(behaviour == null) { return null; }
		else { return slotFor(behaviour); }
	}

	/**
	 * Slots are matched by BehaviourType identity. Null means the object lacks that behaviour, and
	 * hasBehaviour relies on that.
	 */
	public ModelInstance slotFor(BehaviourType behaviour)
	{
		for (int i=0; i<slots.length; i++)
			if (slots[i].getModel() == behaviour) return slots[i];
		return null;
	}

	public abstract String getName();

	/**
	 * Exactly one match is required; none or several give false.
	 */
	public boolean hasSingleAttribute(String attributeName, String typeName)
	{
		return (slotsWithAttribute(attributeName, typeName).length == 1);
	}
	
	public boolean hasSingleReference(String attributeName)
    {
	    return (slotsWithReference(attributeName).length == 1);
    }

	public ModelInstance[] slotsWithAttribute(String attributeName, String typeName)
	{
		// Search the model instances for the specified attribute value
		ArrayList matches = new ArrayList();
		for (int i=0; i<slots.length; i++)
		{
			ModelInstance model = slots[i];
			EventAttribute attribute = model.getModel().getAttribute(attributeName);
			// A slot matches when its behaviour declares the attribute and that attribute's title
			// equals typeName.
			if ((attribute != null) && (attribute.getTitle().equals(typeName)))
				matches.add(model);
		}

		// Convert the matches into an array
		ModelInstance[] array = new ModelInstance[matches.size()];
		matches.toArray(array);
		return array;
	}
	
	public ModelInstance[] slotsWithReference(String attributeName)
    {
	    ArrayList matches = new ArrayList();
		for (int i=0; i<slots.length; i++)
		{
			ModelInstance model = slots[i];
			// The attribute counts only when it is a reference attribute.
			EventAttribute attribute = model.getModel().getAttribute(attributeName);
			if ((attribute != null) && 
			    (attribute instanceof ResolvedReferenceAttribute))
				matches.add(model);
		}

		// Convert the matches into an array
		ModelInstance[] array = new ModelInstance[matches.size()];
		matches.toArray(array);
		return array;
    }

	/**
	 * A null scope searches every slot. A named scope must name a known behaviour that this object
	 * has, or ReferenceException is thrown.
	 */
	public DataType getDataType(String scope, String attribute, String value)
	{
		if (scope == null)
			return resolveDataType(attribute, value);
		else
		{
			// Resolve the name of the scope if possible
			BehaviourType behaviour = BehaviourType.findBehaviour(scope);
			if (behaviour != null)
			{
				ModelInstance model = slotFor(behaviour);
				if (model != null)
					return model.getTypedValue(attribute, value);
				else throw new ReferenceException(this, behaviour);
			}
			else throw new ReferenceException(this, scope);
		}
	}

	public DataType resolveDataType(String attributeName, String value)
	{
		ModelInstance[] values = slotsWithAttribute(attributeName, value);
		// One match resolves. None or several raise ReferenceException, and the ambiguous case
		// lists each matching behaviour's name.
		if (values.length == 1)
			return values[0].getTypedValue(attributeName, value);
		else if (values.length == 0)
			throw new ReferenceException(this, attributeName, value);
		else
		{
			String[] names = new String[values.length];
			for (int i=0; i<values.length; i++)
				names[i] = values[i].getModel().getName();
			throw new ReferenceException(this, names, attributeName, value);
		}
	}

	public DataType lookupDataType(String scope, String attributeName)
	{
		if (scope == null)
			return lookupTypedValue(attributeName);
		else
		{
			// Resolve the name of the scope if possible
			BehaviourType behaviour = BehaviourType.findBehaviour(scope);
			if (behaviour != null)
			{
				// Find the relevant slot
				ModelInstance model = slotFor(behaviour);
				if (model != null)
				{
					// Return the reference value from the model
					return model.getReferenceValue(attributeName);
				}
				else throw new ReferenceException(this, behaviour);
			}
			else throw new ReferenceException(this, scope);
		}
	}

	private DataType lookupTypedValue(String name)
    {
	    ModelInstance[] values = slotsWithReference(name);
		if (values.length == 1)
			return values[0].getReferenceValue(name);
		else if (values.length == 0)
			throw new ReferenceTypeError(this, name);
		else
		{
			String[] names = new String[values.length];
			for (int i=0; i<values.length; i++)
				names[i] = values[i].getModel().getName();
			throw new ReferenceTypeError(this, names, name);
		}
    }

	public String getState(String behaviourName)
	{
		// An unknown name or a missing slot ends in a null dereference and becomes
		// NamedStateException; TextException passes through unchanged.
		try
		{
			BehaviourType behaviour = BehaviourType.findBehaviour(behaviourName);
			if (!behaviour.hasChildStates())
				throw new TextException(behaviour.getName());
			return slotFor(behaviour).getCurrentStateName();
		}
		catch(TextException err) { throw err; }
		catch(Exception err) { throw new NamedStateException(this, behaviourName); }
	}

	/**
	 * Refuses when more than one slot reports isOriginal, since the value would be ambiguous;
	 * otherwise reads the primary slot's current state.
	 */
	public String getState()
	{
		// Must be associated with only one behaviour!
		if (countOriginal() > 1)
			throw new NamedStateException(this);

		return getState(primary.getModel().getName());
	}

	/**
	 * Flag-one behaviours pass only if none reaches the event from its current state; with no such
	 * behaviours, passed stays true. Flag-two behaviours fail the check when one has a transition
	 * but none reaches the event, e.g. one transition and zero reaches gives failed. A behaviour
	 * with both flags counts only as flag one.
	 */
	public void evaluate(CheckResult record)
	{
		// Select the fact that will be checked
		String className = record.getName();
		String memberName = record.getSubscript();

		// Track whether or not all requirements have been met
		// for all of the behaviours in which the semantic type resolves
		// to an enabled event
		boolean allClear = true;

		// Track whether at least one state transition will be made
		boolean transitionPossible = false;

		// Track whether the fact changes the state of at least one behaviour
		// in which the event is enabled
		boolean eventReachable = false;

		// Iterate over all model instances
		for(int i=0; i<slots.length; ++i)
		{
			// Get the current model and state
			ModelInstance modelInstance = slots[i];
			NamedKey stateKey = modelInstance.resolveCurrentState();
			BehaviourType behaviour = modelInstance.getModel();

			// Test whether the fact can be reached for violation processing
			if(behaviour.isAllowed())
			{
				allClear = allClear &&
						   !behaviour.reachesEvent(stateKey, className, memberName);
			}
			else if(behaviour.isDesired())
			{
				transitionPossible = transitionPossible ||
									 behaviour.hasTransition(stateKey, className, memberName);
				eventReachable = eventReachable ||
								 behaviour.reachesEvent(stateKey, className, memberName);
			}
		}

		// Complete the check result by setting the passed and failed states
		record.setPassed(allClear);
		record.setFailed(transitionPossible && !eventReachable);
	}

	//
	// Begin methods dealing with events
	//

    private CheckResult[] collectFacts(Subset subset)
	{
		// Fetch all of the possible transitions of all of
		// the enabled events supported by the object from all
		// of the appropriate model instances and collect
		// then in a set to eliminate duplicates.  The facts
		// which are satisfied by an event can be ignored,
		// so prune those from the list.
		HashSet classes = new HashSet();
		HashSet prunedClasses = new HashSet();
		for (int i=0; i<slots.length; i++)
		{
			// Select the slot
			ModelInstance model = slots[i];
			
			// Collect pre-state triggers and identify contributing facts
			// automatically, from the model
			if(model.getModel().isEssential())
			{
				// Only behaviours with no flags contribute facts.
				model.collectTriggers(classes, prunedClasses);
			}
		}
		// Pruning runs after all slots are scanned, so a fact pruned by any slot is dropped even
		// when another slot collected it.
		classes.removeAll(prunedClasses);

		// Calculate the subset of the facts to be checked
		if (subset != null) subset.retainMatching(classes);

		// Return the classes
		CheckResult[] facts = new CheckResult[classes.size()];
		Iterator iter = classes.iterator();
		int i = 0;
		while (iter.hasNext())
		{
			facts[i] = new CheckResult((QualifiedName)iter.next(), this);
			i++;
		}
		return facts;
	}

	/**
	 * Each call rebuilds the fact set, and a null subset means no filtering.
	 */
	public boolean holds(String className, String memberName, Subset subset)
	{
		// Return true if the specified predicate holds for the object,
		// false otherwise
		CheckResult[] facts = collectFacts(subset);
		for (int i=0; i<facts.length; i++)
			if (facts[i].matches(className, memberName)) return true;
		return false;
	}

	public boolean holdsFor(String className, Subset subset)
	{
		// Return true if the object has a model instance that can hold the
		// specified property, false otherwise
		CheckResult[] facts = collectFacts(subset);
		for (int i=0; i<facts.length; i++)
			if (facts[i].matchesName(className)) return true;
		return false;
	}

	public CheckResult[] check(Subset subset)
	{
		// Return the results
		CheckResult[] facts = collectFacts(subset);
		for (int i=0; i<facts.length; i++)
			evaluate(facts[i]);
		return facts;
	}

	//
	// Begin methods dealing with states
	//

	public void apply(QualifiedName key)
	{
		// Every slot sees the key, in slot order.
		for (int i=0; i<slots.length; i++)
			slots[i].checkTransition(key);
	}

	public void saveState()
	{
		// Send the saveState command to all slots
		for (int i=0; i<slots.length; i++)
			slots[i].saveLastState();
	}

	//
	// Begin methods dealing with event submission
	//

	public void applyTo(ModelEvent event, QualifiedName key)
	{
		for (int i=0; i<slots.length; i++)
		{
			slots[i].submitEvent(event, key);
		}
	}

	public void applyWith(QualifiedName key,
                        PostStateChecks list)
	{
        for (int i=0; i<slots.length; i++)
        {
            slots[i].dispatch(key, list);
        }
	}

	/**
	 * Sorts by primary behaviour name, then by order. A non-ModelObject argument throws.
	 */
	public int compareTo(Object obj)
	{
		ModelObject object = (ModelObject)obj;
		int result = primary.getModel().getName().compareTo(
							object.primary.getModel().getName());
		if (result == 0)
			return order - object.order;
		else return result;
	}
}
