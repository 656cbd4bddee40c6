package unnamed;

public class DataNode extends BaseElement
	{
	public DataNode()
		{
		}

	public DataNode(String anId)
		{
		super(anId);
		}
	}
