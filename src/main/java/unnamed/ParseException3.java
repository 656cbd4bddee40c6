package unnamed;

/**
 * Adds no state of its own; the message goes straight to TextNode.
 */
public class ParseException3 extends TextNode
{
	public ParseException3() {}
	
	public ParseException3(String message)
	{
		super(message);
	}
}
