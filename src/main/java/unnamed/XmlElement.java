package unnamed;

import java.util.ArrayList;

public abstract class XmlElement
{
	private String tagName;
	private ArrayList children = new ArrayList();

	protected XmlElement() {}

	protected XmlElement(String tagName)
	{
		this.tagName = tagName;
	}

	public abstract void writeContent(StringBuffer buffer);
	public abstract boolean isEmpty();

	/**
	 * Children are attributes only and are written in the order added.
	 */
	public void addChild(XmlAttribute child)
	{
		children.add(child);
	}

	/**
	 * Each attribute is preceded by a space. isEmpty chooses the self-closing form, e.g. <tag
	 * a="1"/>, over an open and close pair.
	 */
	public void writeTo(StringBuffer buffer)
	{
		// Start the tag
		buffer.append("<");
		buffer.append(tagName);

		// Append each of the children
		for (int i=0; i<children.size(); i++)
		{
			buffer.append(" ");
			((XmlAttribute)children.get(i)).appendTo(buffer);
		}

		// Check for an empty element and end the tag
		if (isEmpty())
			buffer.append("/>");
		else
		{
			// Close the tag and call the method to
			// write the inner content
			buffer.append(">");
			writeContent(buffer);

			// End the tag
			buffer.append("</");
			buffer.append(tagName);
			buffer.append(">");
		}
	}
}
