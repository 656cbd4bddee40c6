package unnamed;

/**
 * A named element that also carries a label.
 */
public class LabelledMessage extends NamedElement {

	private String label;
	
	private LabelledMessage() { }
	
	/**
	 * Creates a message.
	 * 
	 * @param label	the label of the message
	 * @param name	the name of the message
	 */
	public LabelledMessage(String label, String name) {
		super(name);
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}

}
