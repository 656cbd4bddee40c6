package unnamed;

import java.util.ArrayList;

/**
 * Element whose content is its child elements, written in insertion order.
 */
public class XmlGroup extends XmlElement
{
    private ArrayList children2 = new ArrayList();

    protected XmlGroup()
    {
    }

    public XmlGroup(String tag)
    {
        super(tag);
    }

    public void add(XmlElement e)
    {
        children2.add(e);
    }

    /**
     * Attributes go into the start tag, not among the child elements.
     */
    public void add(XmlAttribute a)
    {
        addChild(a);
    }

    public void writeContent(StringBuffer buffer)
    {
        for (int i = 0; i < children2.size(); i++) {
            ((XmlElement) children2.get(i)).writeTo(buffer);
        }
    }

    /**
     * Empty means no children, whatever the tag.
     */
    public boolean isEmpty()
    {
        return children2.size() == 0;
    }
}
