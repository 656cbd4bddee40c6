/*
 * Builds the error response: a failure XML group holding the title, the message and a reset flag,
 * rendered with the configured error stylesheet.
 */
package unnamed;

// Displays a server-side error-message

public class ErrorPage extends ResponseBuilder {
	// private members
	
	private String _title;
	private String _message;
	/**
	 * Defaults to true; setReset changes it only if called before buildResponse.
	 */
	private boolean _reset = true;
	
	// constructors

	protected ErrorPage() {
		// protected null constructor
	}

	public ErrorPage(String title, String message) {
		_title = title;
		_message = message;
	}
	
	// abstract method implementations
	
	public DescriptionWriter buildResponse() {
		XmlGroup group = failureResponse();
		
		// The title is written under the element name "request".
		group.add(new CDataNode("request", _title));
		group.add(new CDataNode("message", _message));
		group.add(new CDataNode("reset", String.valueOf(_reset)));
		
		return new DescriptionWriter(group);
	}

	public String getStylesheet() {
		return Config.getErrorXsl();
	}
	
	// mutators
	
	public void setReset(boolean value) {
		_reset = value;
	}

}
