package unnamed;

/**
 * This class builds the 'poststate_errors' element with error type
 * 'optative'.
 */
public class OptativeErrorsPage extends ResponseBuilder
{
    /** 
     * The errors to select the poststate errors from.
     */
    private PostStateChecks errors;
    
    private OptativeErrorsPage() {}
    
    /**
     * Constructs the element.
     * @param errors a collection of errors.
     */
    public OptativeErrorsPage(PostStateChecks errors)
    {
        this.errors=errors;
    }
    
    public DescriptionWriter buildResponse()
        {
        XmlGroup result=successResponse();
        // All errors go into the one group, so an empty list still produces an empty
        // 'poststate_errors' element with error type 'optative'.
        XmlGroup group=new XmlGroup("poststate_errors");
        group.add(new XmlAttribute("error_type","optative"));
        result.add(group);
        for (int i=0;i<errors.size();i++)
            {
            group.add(postStateErrorElement(errors.getItem(i)));
            }
        return new DescriptionWriter(result);
        }
    
    public String getStylesheet()
        {
        // The stylesheet named in the configuration.
        return Config.getEventPoststateErrorsXsl();
        }
    }
