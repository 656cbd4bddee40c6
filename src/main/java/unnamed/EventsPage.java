/*
 * Builds an 'events_in_context' response that lists, for one object in a subset, each event its
 * check against that subset reports. The constructor fills the 'events' element once, from
 * object.check, so buildResponse shows the results as they were at construction. buildResponse
 * then wraps that element with the subset, behaviour and instance elements and hands the tree to a
 * DescriptionWriter.
 */
package unnamed;

/**
 * This class lists the events for a given object within the context
 * of a given subset.
 *
 */
public class EventsPage extends ResponseBuilder {

    private Subset subject;
    private BehaviourType behaviour;
    private ModelObject object;
    private XmlGroup eventsElement= new XmlGroup("events");

    private EventsPage() {
        // Prevent access
    }
    public EventsPage(Subset subjectIn, BehaviourType behaviourIn, ModelObject objectIn) {
        subject= subjectIn;
        behaviour= behaviourIn;
        object= objectIn;
        buildEvents();
    }
    private void buildEvents() {
        // Each check result becomes one 'trigger' element, and the 'size' attribute records how
        // many results there are.
        CheckResult[] results= object.check(subject);
        eventsElement.add(new XmlAttribute("size", String.valueOf(results.length)));
        for(int i= 0; i < results.length; i++) {
            String eventName= results[i].getName();
            XmlGroup triggerElement= new XmlGroup("trigger");
            triggerElement.add(new XmlAttribute("isAllowed", String.valueOf(results[i].isPassed())));
            triggerElement.add(new XmlAttribute("isDesired", String.valueOf(results[i].isFailed())));
            Event2 event= Event2.getByName(eventName);
            // A subscript is required when the configuration makes subscripts mandatory, or when
            // the event has a conflicting behaviour in the object's primary model.
            boolean needSubscript= Config.isSubscriptsMandatory()
              || event.hasConflictingBehaviour(object.getPrimary().getModel());
            triggerElement.add(new XmlAttribute("requiresSubscript", String.valueOf(needSubscript)));
            triggerElement.add(idNameElement("event", eventName, eventName));
            String subscript= results[i].getSubscript();
            triggerElement.add(idNameElement("subscript", subscript, subscript));
            eventsElement.add(triggerElement);
        }
    }
    public DescriptionWriter buildResponse() {
        XmlGroup root= successResponse();
        XmlGroup events= new XmlGroup("events_in_context");
        events.add(subsetElement(subject));
        events.add(behaviourElement(behaviour));
        events.add(instanceElement(object));
        events.add(eventsElement);
        root.add(events);
        return new DescriptionWriter(root);
    }
    public String getStylesheet() { return Config.getEventsXsl(); }
}
