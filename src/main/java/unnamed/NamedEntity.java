package unnamed;

public abstract class NamedEntity extends NamedBase
	{
	protected NamedEntity()
		{
		}

	protected NamedEntity(String aName)
		{
		super(aName);
		}

	}
