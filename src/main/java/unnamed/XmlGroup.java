/*
 * XML element whose content is its child elements, written in the order they were added;
 * attributes are handed to the element itself through addChild.
 */
package unnamed;

import java.util.ArrayList;

public class XmlGroup extends XmlElement
{
    private ArrayList elements = new ArrayList();

    protected XmlGroup()
    {
    }

    public XmlGroup(String tag)
    {
        super(tag);
    }

    public void add(XmlElement e)
    {
        elements.add(e);
    }

    /**
     * Attributes go into the start tag, not among the child elements.
     */
    public void add(XmlAttribute a)
    {
        addChild(a);
    }

    /**
     * Each child writes its own tags into the shared buffer.
     */
    public void writeContent(StringBuffer buffer)
    {
        for (int i = 0; i < elements.size(); i++) {
            ((XmlElement) elements.get(i)).writeTo(buffer);
        }
    }

    /**
     * Only elements added through add(XmlElement) are counted.
     */
    public boolean isEmpty()
    {
        return elements.size() == 0;
    }
}
