package unnamed;

/**
 * Binds a behaviour type and a node to a qualified name.
 */

public class TransitionRule
{
	private BehaviourType type;
	private NamedKey node;
	private QualifiedName key;
	private NamedKey target;
	private boolean flagged;
	private String label;
	
	private TransitionRule()
	{
	}

	public TransitionRule(BehaviourType type, NamedKey node, QualifiedName key, NamedKey target, String label, boolean flagged)
	{
		this.type = type;
		this.node = node;
		this.key = key;
		this.target = target;
		this.label = label;
		this.flagged = flagged;
	}

	public TransitionRule(BehaviourType type, NamedKey node, QualifiedName key, NamedKey target, boolean flagged)
	{
		// The label defaults to the qualifier of the key.
		this(type, node, key, target, key.getClassName(), flagged);
	}

	/**
	 * Equality uses only the node's key and the qualified name, so bindings that differ only in
	 * type, target, label or flag are equal.
	 */
	public boolean equals(Object other)
	{
		try
		{
			TransitionRule pair = (TransitionRule) other;
	
			return pair.node.getName().equals(node.getName()) && pair.key.equals(key);
		}
		catch(ClassCastException x)
		{
			return false;
		}
	}

	public int hashCode()
	{
		// Uses the same two parts as equals, so equal bindings hash alike.
		return node.getName().hashCode() + key.hashCode();
	}

	public NamedKey getNode()
	{
		return node;
	}
	
	public String getName()
	{
		return key.getClassName();
	}

	public String getKind()
	{
		return key.getMemberName();
	}
	
	public NamedKey getTarget()
	{
		return target;
	}
	
	public boolean isFlagged()
	{
		return flagged;
	}

	public String getLabel()
	{
		return label;
	}
}
