package unnamed;

/**
 * This class builds the 'event_submitted' element.
 */
public class EventSuccessPage extends ResponseBuilder
{
    /**
     * The subset to which the response applies.
     */
    private Subset source;

    /**
     * The behaviour being submitted.
     */
    private BehaviourType behaviour;

    /**
     * The event being submitted.
     */
    private Event2 event;

    /**
     * The instance the event was submitted to.
     */
    private ModelObject instance;
    
    /**
     * An optional context for the event.
     */
    private ModelEvent context;
    
    private EventSuccessPage() {}
    
    /**
     * Constructs an 'event_submitted' element.
     * @param source the subset.
     * @param behaviour a valid instantiated behaviour.
     * @param event A valid event belonging to the behaviour.
     * @param instance the instance the event was submitted to.
     * @param context An optional context.
     */
    public EventSuccessPage(
        Subset source,
        BehaviourType behaviour,
        Event2 event,
        ModelObject instance,
        ModelEvent context)
    {
        this.source=source;
        this.behaviour=behaviour;
        this.event=event;
        this.instance=instance;
        this.context=context;
    }
    
    public DescriptionWriter buildResponse()
    {
        XmlGroup root=successResponse();
        XmlGroup group=new XmlGroup("event_submitted");
        // Children are emitted in a fixed order: subset, behaviour, event, then the instance as
        // an instance element.
        group.add(subsetElement(source));
        group.add(behaviourElement(behaviour));
        group.add(eventElement(event));
        group.add(instanceElement(instance));
        root.add(group);
        // The optional context is stored but not written into the response.
        return new DescriptionWriter(root);
    }

    public String getStylesheet()
    {
        // The configured stylesheet for a successful event.
        return Config.getEventSuccessXsl();
    }
}
