package unnamed;

/**
 * This class writes an XML model description such as a behaviour type to a
 * string.
 */
public class DescriptionWriter {
	private XmlElement description;
	
	private DescriptionWriter() {
		// prevents instantiation
	}

	/**
	 * Public class constructor.
	 */
	public DescriptionWriter(XmlElement description) {
		this.description = description;
	}
	
	/**
	 * Writes XML description to a string.
	 */
	public String toString() {
        // A new buffer on each call, so every toString writes the whole description afresh.
        StringBuffer buffer = new StringBuffer();
        description.writeTo(buffer);
		return buffer.toString();
	}

}
