/*
 * A named entity that holds a generic name and an ordered list of match entries. addEntry makes
 * each entry refer back to this table, and getEntries returns the entries in insertion order as a
 * new array.
 */
package unnamed;

import java.util.ArrayList;

public class NamedTable extends NamedEntity
{
	private String genericName;
	private ArrayList entries = new ArrayList();

	private NamedTable() {}

	public NamedTable(String genericName, String location)
	{
		super(location);
		this.genericName = genericName;
	}

	public String getGenericName()
	{
		return genericName;
	}

	public void addEntry(String eventName,
	                    String subscript,
	                    String location)
	{
		entries.add(new MatchEntry(this,
			                      eventName,
			                      subscript,
			                      location));
	}

	public MatchEntry[] getEntries()
	{
		// Convert the entries to an array
		MatchEntry[] specs = new MatchEntry[entries.size()];
		entries.toArray(specs);
		return specs;
	}
}
