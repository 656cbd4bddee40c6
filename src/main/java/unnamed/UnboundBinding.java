package unnamed;

public class UnboundBinding
{
	private BehaviourType root;
	private Event2 behaviour;
	private String name;
	private int index;

	private UnboundBinding() {}

	public UnboundBinding(BehaviourType root,
							Event2 behaviour,
							String name,
							int index)
	{
		this.root = root;
		this.behaviour = behaviour;
		this.name = name;
		this.index = index;
	}

	public String toString()
	{
		return root.getName() + "." + behaviour.getName() +
			   "[" + name + "]";
	}

	public BehaviourType getRoot()
	{
		return root;
	}

	public QualifiedName toKey()
	{
		return new QualifiedName(behaviour.getName(), name);
	}

	public int hashCode()
	{
		return root.hashCode() + behaviour.hashCode() + name.hashCode();
	}

	/**
	 * Root and behaviour compare by identity, name by value, and index is ignored. A null or
	 * non-UnboundBinding argument ends in the catch and gives false.
	 */
	public boolean equals(Object obj)
	{
		try
		{
			UnboundBinding id = (UnboundBinding)obj;
			return (root == id.root &&
					behaviour == id.behaviour &&
					name.equals(id.name));
		}
		catch(Exception err)
		{
			return false;
		}
	}
}
