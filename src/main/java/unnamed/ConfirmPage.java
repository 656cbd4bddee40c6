/*
 * Builds a success page that names a confirmed action: the message becomes the name attribute of
 * an action element, rendered with the configured confirm stylesheet.
 */
package unnamed;

public class ConfirmPage extends ResponseBuilder
{
    public String message;

    private ConfirmPage()
    {
    }

    public ConfirmPage(String message)
    {
        this.message = message;
    }

    public DescriptionWriter buildResponse()
    {
        XmlGroup root = successResponse();
        XmlGroup action = new XmlGroup("action");
        action.add(new XmlAttribute("name", message));
        root.add(action);
        return new DescriptionWriter(root);
    }

    public String getStylesheet()
    {
        return Config.getConfirmXsl();
    }
}
