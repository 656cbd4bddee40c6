/*
 * Replaces the five characters with meaning in XML markup by their entity references and copies
 * every other character unchanged, so any text can sit inside a double-quoted attribute value.
 */
package unnamed;

/**
 * Escapes text written inside a double-quoted XML attribute value.
 */
public class XmlEscaper {
	private XmlEscaper() {
	}

	public static String escape(String text) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': buffer.append("&amp;"); break;
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '"': buffer.append("&quot;"); break;
				case '\'': buffer.append("&apos;"); break;
				default: buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
