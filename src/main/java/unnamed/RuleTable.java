/*
 * Turns TransitionSpecs into indexed EventInstances, then MatrixGenerator.generate calls the
 * remaining methods in a set order to expand, check, prune and split them. The items list is
 * replaced by flatten, removeDisabled and expandMultiples, so positions from getItem only hold
 * until the next such call. The check methods log one message per offending item and then throw
 * once, so a single run reports every error it finds.
 */
package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Collates and checks TransitionSpecs as EventInstances.
 */

public class RuleTable
{
	private ArrayList items;

	public RuleTable()
	{
		items = new ArrayList();
	}

	public int count()
	{
		return items.size();
	}

	public EventInstance getItem(int index)
	{
		return (EventInstance) items.get(index);
	}

	public void addItem(TransitionSpec spec)
	{
		// Specs that match an existing instance share it, so items holds one instance per distinct
		// match.
		EventInstance EventInstance = findMatching(spec);

		if (EventInstance == null)
		{
			EventInstance = new EventInstance(spec);

			// Indices start at 1: the first new instance gets 1 and the second gets 2; a third
			// spec that matches the first gets order 1.
			EventInstance.setIndex(count() + 1);
			items.add(EventInstance);
		}

		spec.setOrder(EventInstance.getIndex());
	}

	/**
	 * Expands all non-transition EventInstances.
	 */
	public void flatten()
	{
		// Non-transition items are replaced by their expansions in place, which keeps the list's
		// order.
		ArrayList pAar = new ArrayList();

		for (int index = 0; index < items.size(); index++)
		{
			EventInstance EventInstance = getItem(index);

			if (!EventInstance.isTransition())
			{
				EventInstance[] aar = EventInstance.expand();
				int end = aar.length;

				for (int inner = 0; inner < end; inner++)
					pAar.add(aar[inner]);
			}
			else
				pAar.add(EventInstance);
		}

		items = pAar;
	}

	/**
	 * Applies the given context to all EventInstances.
	 */
	public void applyContext(ScenarioChecker context)
	{
		// Runs after flatten, so expanded instances get the context too.
		int count = count();

		for (int index = 0; index < count; index++)
			getItem(index).apply(context);
	}

	/**
	 * Reports the TransitionSpecs matching each modified EventInstance.
	 */
	public void checkRules(ArrayList ar)
	{
		boolean errors = false;

		for (int index = 0; index < items.size(); index++)
		{
			EventInstance EventInstance = getItem(index);
			boolean explicit = EventInstance.isTransition();

			// For a modified instance, every spec whose index it matches is reported, with a
			// message that depends on whether the instance is an explicit transition.
			if (EventInstance.isModified())
			{
				errors = true;

				for (int inner = 0; inner < ar.size(); inner++)
				{
					TransitionSpec tr = (TransitionSpec) ar.get(inner);

					if (EventInstance.matchesIndex(tr))
					{
						if (explicit)
							Logger.println(Messages.subscriptRequiredError(tr.getModel().getName(), tr.getEvent(), tr.getLocation()));
						else
							Logger.println(Messages.subscriptRequiredFromGenericError(tr.getModel().getName(), EventInstance.getClassifier().getName(), EventInstance.getParent().getName(), tr.getLocation()));
					}
				}
			}
		}

		if (errors)
			throw new NoArgMessage();
	}

	/**
	 * Reports ambiguous EventInstances.
	 */
	public void checkErrors()
	{
		boolean errors = false;

		for (int index = 0; index < items.size(); index++)
		{
			EventInstance EventInstance = getItem(index);

			if (EventInstance.isAmbiguous())
			{
				GenericEvent tEv = EventInstance.getParent();

				Logger.println(Messages.subscriptRequiredInGenericError(
					tEv.getName(),
					EventInstance.getClassifier().getName(),
					tEv.getDescription()));

				errors = true;
			}
		}

		if (errors)
			throw new NoArgMessage();
	}

	/**
	 * Check for missing rules.
	 */
	public void checkMissing()
	{
		boolean errors = false;

		for (int index = 0; index < items.size(); index++)
		{
			EventInstance EventInstance = getItem(index);

			if (EventInstance.isImplicit())
			{
				String[] names = EventInstance.distinctValues();

				// An implicit instance with no distinct values is reported with an empty name;
				// otherwise only the first value is named.
				Logger.println(Messages.missingTransitionReferenceError(
					EventInstance.getClassifier().getName(),
					EventInstance.getParent().getName(),
					(names.length == 0) ? "" : names[0],
					EventInstance.getType().getName()));

				errors = true;
			}
		}

		if (errors)
			throw new UnmatchedGenericSubscriptError();
	}

	/**
	 * Builds the sorted EntryList from all EventInstances.
	 */
	public EntryList buildModel()
	{
		EntryList TT = new EntryList();
		int count = count();

		for (int index = 0; index < count; index++)
		{
			EventInstance EventInstance = getItem(index);

			// Each instance adds its entries to the shared list, which is sorted once all of them
			// have contributed.
			EventInstance.checkRules(TT);
		}

		TT.sort();
		return TT;
	}

	/**
	 * Throws if any EventInstance fails validation.
	 */
	public void checkComplete()
	{
		boolean complete = true;
		int count = count();

		for (int index = 0; index < count; index++)
		{
			EventInstance EventInstance = getItem(index);

			// &= rather than && so validate runs on every instance, even after one fails.
			complete &= EventInstance.validate();
		}

		if (!complete)
			throw new NonEssentialBehaviourError();
	}

	/**
	 * Removes all concrete EventInstances.
	 */
	public void removeDisabled()
	{
		// This local list shadows the field and replaces it at the end.
		ArrayList items = new ArrayList();
		int count = count();

		for (int index = 0; index < count; index++)
		{
			EventInstance EventInstance = getItem(index);

			if (!EventInstance.isConcrete())
				items.add(EventInstance);
		}

		this.items = items;
	}

	/**
	 * Expands EventInstances with multiple distinct values into one
	 * EventInstance per value.
	 */
	public void expandMultiples()
	{
		ArrayList items = new ArrayList();
		int count = count();

		for (int index = 0; index < count; index++)
		{
			EventInstance EventInstance = getItem(index);
			String[] values = EventInstance.distinctValues();
			int length = values.length;

			// An instance with values a and b becomes two new instances, one built with each
			// value; zero or one value keeps the original.
			if (length > 1)
			{
				for (int i = 0; i < length; i++)
					items.add(new EventInstance(EventInstance, values[i]));
			}
			else
				items.add(EventInstance);
		}

		this.items = items;
	}

	/**
	 * Unifies the value of every EventInstance.
	 */
	public void finishAll()
	{
		// Runs after expandMultiples, so split copies are unified too.
		int count = count();

		for (int index = 0; index < count; index++)
			getItem(index).unifyValue();
	}

	/**
	 * Collect all unique datasets.
	 */
	public UnboundBinding[] collectDataSets()
	{
		// Duplicates are dropped by UnboundBinding's equals and hashCode; the array order follows
		// the set's iteration, not the items.
		HashSet set = new HashSet();
		int count = count();

		for (int index = 0; index < count; index++)
			getItem(index).collectValues(set);

		UnboundBinding[] aar = new UnboundBinding[set.size()];

		set.toArray(aar);
		return aar;
	}

	/**
	 * Collects the sorted, unique classifier and reference name pairs of the
	 * non-transition EventInstances with the given parent event.
	 */
	public QualifiedName[] getPairs(GenericEvent tev, int slot)
	{
		HashSet names = new HashSet();
		int count = count();

		for (int index = 0; index < count; index++)
		{
			EventInstance EventInstance = getItem(index);

			if (!EventInstance.isTransition())
			{
				GenericEvent tEv = EventInstance.getParent();

				if (tEv.equals(tev))
				{
					// Instances whose slot has no target add nothing; equal pairs collapse in the
					// set before sorting.
					ResolvedReferenceAttribute attr = EventInstance.getSlot(slot).getTarget();

					if (attr != null)
						names.add(new QualifiedName(EventInstance.getClassifier().getName(), attr.getName()));
				}
			}
		}

		QualifiedName[] aar = new QualifiedName[names.size()];

		names.toArray(aar);
		Arrays.sort(aar);
		return aar;
	}

	public void printTable()
	{
		// Header row: fixed columns, then one column per cached behaviour type in cache order.
		StringBuffer buffer = new StringBuffer("\tBehaviour Type\tID\tBT\tTT\tEvent");
		BehaviourType[] behaviours = BehaviourType.getBehaviourCache();
		
		for (int index = 0; index < behaviours.length; index++)
			buffer.append("\t" + behaviours[index].getName() + "\t");

		Logger.println(buffer.toString());
		
		for (int index = 0; index < count(); index++)
			Logger.println(getItem(index).toString());
	}

	/**
	 * Finds an EventInstance matching the given TransitionSpec.
	 */
	private EventInstance findMatching(TransitionSpec target)
	{
		// Returns the first item whose matches accepts the spec, or null when none does.
		int count = items.size();

		for (int index = 0; index < count; index++)
		{
			EventInstance ar = (EventInstance) items.get(index);
			
			if (ar.matches(target))
				return ar;
		}

		return null;
	}
}
