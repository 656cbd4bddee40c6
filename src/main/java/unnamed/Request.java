/*
 * Base for parsed HTTP requests. parse splits the request line and returns a query-string request
 * or a static resource request.
 */
package unnamed;

public abstract class Request implements FontConstants {
	protected String method;
	protected String mimeType;
	
	/**
	 * The line needs a space before the URI and another after it. With only one space, the begin
	 * index passes the end index and substring throws. For example, "GET /modelscope?x=1 HTTP/1.0"
	 * gives method GET and query "x=1".
	 */
	public static Request parse(String requestLine) {
		int requestFirstSpace = requestLine.indexOf(' ');
		int requestLastSpace = requestLine.lastIndexOf(' ');
		String method = requestLine.substring(0, requestFirstSpace);
		String uri = requestLine.substring(requestFirstSpace + 1, requestLastSpace); 
		
		// The prefix test ignores case. Any other URI loses its first character, normally the
		// leading slash.
		if (uri.toLowerCase().startsWith("/modelscope?")) {
			int questionIndex = "/modelscope?".length();		
			String qStr = uri.substring(questionIndex);
			return new QueryStringRequest(method, qStr);
		} else {
			return new StaticResource(method, uri.substring(1));
		}
		
	}
	
	public String getMimeType() {
		return mimeType;
	}
}
