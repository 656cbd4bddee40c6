package unnamed;

/**
 * A named element that also carries a label.
 */
public class StateEntry extends NamedElement {

	private String label;
	
	private StateEntry() { }
	
	/**
	 * Creates a message.
	 * 
	 * @param label	the label of the message
	 * @param name	the name of the message
	 */
	public StateEntry(String label, String name) {
		super(name);
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}

}
