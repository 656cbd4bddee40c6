package unnamed;

public class DataNode extends ScopeException
	{
	public DataNode()
		{
		}

	public DataNode(String anId)
		{
		super(anId);
		}
	}
