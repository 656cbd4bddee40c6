/*
 * Builds a failure response that holds the request and a message as CDATA nodes, shown with the
 * out-of-step stylesheet named in the configuration.
 */
package unnamed;

public class OutOfStepPage extends ResponseBuilder
    {

    private String request;
    private String message;

    protected OutOfStepPage()
        {
        }

    public OutOfStepPage(String aRequest, String aMessage)
        {
        request = aRequest;
        message = aMessage;
        }

    public DescriptionWriter buildResponse()
        {
        // Starts from the failure envelope; the request node is added before the message node,
        // which fixes their order in the output.
        XmlGroup result = failureResponse();
        result.add(new CDataNode("request", request));
        result.add(new CDataNode("message", message));
        return new DescriptionWriter(result);
        }

    /* display file */
    public String getStylesheet()
        {
        return Config.getInstancesOutOfStepXsl();
        }
}
