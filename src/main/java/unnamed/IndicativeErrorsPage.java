/*
 * Builds a success response with a poststate_errors group marked indicative, holding one element
 * per post-state check that reports itself impossible.
 */
package unnamed;

public class IndicativeErrorsPage extends ResponseBuilder
    {
    private PostStateChecks errors;

    private IndicativeErrorsPage()
        {
        }

    public IndicativeErrorsPage(PostStateChecks someErrors)
        {
        errors = someErrors;
        }

    public DescriptionWriter buildResponse()
        {
        XmlGroup result = successResponse();
        XmlGroup poststateErrors = new XmlGroup("poststate_errors");
        poststateErrors.add(new XmlAttribute("error_type", "indicative"));
        // Attached before filling, so a list with no impossible checks still yields an empty
        // poststate_errors group.
        result.add(poststateErrors);
        for (int i = 0; i < errors.size(); i++)
            {
            PostStateCheck val = errors.getItem(i);
            // Checks that are not impossible are left out of the page entirely.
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
