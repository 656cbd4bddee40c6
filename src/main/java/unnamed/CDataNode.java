/*
 * XML element whose content is one text value written inside a CDATA section, and which counts as
 * empty when that text is null or of zero length.
 */
package unnamed;

public class CDataNode extends XmlElement
{
    private String text;

    protected CDataNode()
    {
    }

    public CDataNode(String tag, String text)
    {
        super(tag);
        this.text = text;
    }

    public void writeContent(StringBuffer buffer)
    {
        buffer.append("<![CDATA[");
        buffer.append(text);
        buffer.append("]]>");
    }

    /**
     * Null and "" are treated alike, so a node built by the protected constructor reports empty.
     */
    public boolean isEmpty()
    {
        return (text == null) || (text.length() == 0);
    }
}
