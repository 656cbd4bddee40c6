package unnamed;

public class PostStateErrorEvent extends ResponseBuilder
    {
    private InstanceList errors;

    private PostStateErrorEvent()
        {
        }

    public PostStateErrorEvent(InstanceList someErrors)
        {
        errors = someErrors;
        }

    public DescriptionWriter buildResponse()
        {
        XmlGroup result = successResponse();
        XmlGroup poststateErrors = new XmlGroup("poststate_errors");
        poststateErrors.add(new XmlAttribute("error_type", "indicative"));
        result.add(poststateErrors);
        for (int i = 0; i < errors.size(); i++)
            {
            PropertyCheck val = errors.getItem(i);
            if (val.isImpossible())
                {
                poststateErrors.add(postStateErrorElement(val));
                }
            }
        return new DescriptionWriter(result);
        }

    public String getStylesheet()
        {
        return Config.getEventPoststateErrorsXsl();
        }
    }
