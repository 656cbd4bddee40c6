package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class EntryList
{
	private ArrayList entries = new ArrayList();

	public void add(BehaviourType behaviour, Event2 event, ResolvedReferenceAttribute scope, String value)
	{
		// Avoid duplicate entries
		BindingKey entry = new BindingKey(behaviour, event, scope, value);
		// Duplicates are found through BindingKey equality, with a linear scan on each add.
		if (!entries.contains(entry))
			entries.add(entry);
	}

	public int size()
	{
		return entries.size();
	}

	public BindingKey get(int i)
	{
		return (BindingKey)entries.get(i);
	}

	/**
	 * Every unresolved entry is logged before the single throw, so all of them are reported at
	 * once. An empty list passes.
	 */
	public void validateAll()
	{
		// Validate all entries - if *any* cannot be resolved, none will be valid!
		boolean output = true;
		for (int i=0; i<size(); i++)
		{
			// Fetch the entry
			BindingKey entry = get(i);

			// Check that the entry has an instance
			if (!entry.hasInstance())
			{
				output = false;
				Logger.println(Messages.unmatchedReferenceAttributeError(
									entry.getEvent().getName(),
									entry.describe(),
									entry.getScope().getName()));
			}
		}

		// If any of the entries are invalid, throw an exception
		if (!output) throw new UnmatchedEventReferenceError();
	}

	public boolean contains(BehaviourType behaviour, ResolvedReferenceAttribute attribute)
	{
		for (int i=0; i<size(); i++)
			if (get(i).matches(behaviour, attribute)) return true;
		return false;
	}

	public void sort()
	{
		// Collections.sort requires the entries to be mutually comparable.
		Collections.sort(entries);
	}
}
