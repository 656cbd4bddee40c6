/*
 * Holds one XML attribute and appends it as name="value", escaping the value but not the name.
 */
package unnamed;

public class XmlAttribute {
	private String _name;
	private String _value;
	
	private XmlAttribute() {
		// not implemented
	}
	
	public XmlAttribute(String name, String value) {
		_name = name;
		_value = value;
	}
	
	public void appendTo(StringBuffer buffer) {
		buffer.append(_name);		
		buffer.append("=");
		buffer.append("\"");
		// Only the value goes through the escaper, so the name must already be valid XML.
		buffer.append(XmlEscaper.escape(_value));
		buffer.append("\"");				
	}

}
