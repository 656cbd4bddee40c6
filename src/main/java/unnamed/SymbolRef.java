package unnamed;

public class SymbolRef extends NamedElement
{
	/**
	 * Kept apart from the type passed to NamedElement.
	 */
	private String name;
	private String version;
	private String qualifier;
	private String alias;
	private boolean optional;
	
	private SymbolRef()
	{
	}
		
	public SymbolRef(String name, String version, String qualifier, String alias, boolean optional, String type)
	{
		super(type);

		this.name = name;
		this.version = version;
		this.qualifier = qualifier;
		this.alias = alias;
		this.optional = optional;
	}

	public String getSymbolName()
	{
		return name;
	}

	public String getVersion()
	{
		return version;
	}

	public String getQualifier()
	{
		return qualifier;
	}

	public String getAlias()
	{
		return alias;
	}
	
	public boolean isOptional()
	{
		return optional;
	}

	/**
	 * Gives name*version, plus [qualifier] only when the qualifier is non-null, for example
	 * "a*1[q]". Alias and optional are left out.
	 */
	public String toString()
	{
		return
			name +
			"*" + version +
			((qualifier == null) ? "" : ("[" + qualifier + "]"));
	}
}
