package unnamed;

import java.util.ArrayList;

public class NamedTable extends NamedEntity
{
	private String name8;
	private ArrayList entries = new ArrayList();

	private NamedTable() {}

	public NamedTable(String name8, String name)
	{
		super(name);
		this.name8 = name8;
	}

	public String getName8()
	{
		return name8;
	}

	public void addEntry(String name8,
	                    String title,
	                    String value)
	{
		// Each entry keeps a reference to this table. Order is kept and duplicates are allowed.
		entries.add(new ValueSpec(this,
			                      name8,
			                      title,
			                      value));
	}

	/**
	 * A fresh array is returned, so changing it leaves the table untouched.
	 */
	public ValueSpec[] getEntries()
	{
		// Convert the entries to an array
		ValueSpec[] specs = new ValueSpec[entries.size()];
		entries.toArray(specs);
		return specs;
	}
}
