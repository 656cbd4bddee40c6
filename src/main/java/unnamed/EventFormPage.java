/*
 * Builds the XML page for an event form. The constructor walks the event's attributes once, looks
 * up each current value in the binding context, and turns it into a value, reference or
 * reference-list element, while counting required attributes and noting reference ones.
 * buildResponse then wraps those elements with the subset, behaviour, event and instance elements,
 * a numbered list of reference attribute names and the visible count.
 */
package unnamed;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ReferenceTypeList;
import com.drasatia.modelscope.datatypes.ValueType;

import java.util.ArrayList;

public class EventFormPage extends ResponseBuilder
{
    private Subset subset;
    private BehaviourType behaviourType;
    private Event2 eventType;
    private ModelObject context;
    private BindingContext valueSource;
    private XmlGroup attributes = new XmlGroup("attributes");
    /**
     * Number of required attributes, since being required is what makes an attribute visible on
     * the form.
     */
    private int visibleCount = 0;
    /**
     * Attributes of either reference kind in declaration order; a position in this list becomes
     * that attribute's id in reference_attribute_names.
     */
    private ArrayList referenceAttributes = new ArrayList();

    private EventFormPage()
    {
    }

    public EventFormPage(Subset subset, BehaviourType behaviourType,
        Event2 eventType, ModelObject context, BindingContext valueSource)
    {
        this.subset = subset;
        this.behaviourType = behaviourType;
        this.eventType = eventType;
        this.context = context;
        this.valueSource = valueSource;
        // The attribute elements and counts are built eagerly here, so a failing lookup surfaces
        // when the page is created, and buildResponse only assembles the parts.
        buildAttributes();
    }

    private void buildAttributes()
    {
        EventAttribute[] attributeList = eventType.getAttributes();
        for (int i = 0; i < attributeList.length; i++) {
            EventAttribute o = attributeList[i];
            String name = o.getName();
            String datatypeName = o.getTitle();
            // The lookup is by attribute name and data type name (the attribute's title); the kind
            // of the held value decides which branch below casts the holder.
            ValueHolder holder = valueSource.lookup(name, datatypeName);
            DataType type = holder.getValue();
            XmlGroup attribute = new XmlGroup("attribute");
            XmlGroup valueElement;
            if (type instanceof ValueType) {
                if (o.isRequired()) {
                    visibleCount++;
                }
                valueElement = new XmlGroup("value_attribute");
                // For a value type the holder must be a ValueAttribute, as this cast is unchecked;
                // the rule and its message are copied only when hasRule is true.
                ValueAttribute value = (ValueAttribute) holder;
                valueElement.add(new XmlAttribute("hasRule",
                    value.hasRule() ? "yes" : "no"));
                valueElement.add(valueTypeElement((ValueType) type));
                if (value.hasRule()) {
                    valueElement.add(new CDataNode("rule", value.getRule()));
                    valueElement.add(new CDataNode("message",
                        value.getErrorMessage()));
                }
            } else if (type instanceof ReferenceType) {
                // Single references are recorded for the name list and count as visible when
                // required.
                referenceAttributes.add(o);
                if (o.isRequired()) {
                    visibleCount++;
                }
                valueElement = new XmlGroup("reference_attribute");
                valueElement.add(referenceTypeElement((ReferenceType) type));
            } else {
                // Anything that is neither a value nor a single reference is treated as a
                // reference list, and both the holder and the value are cast without a check.
                referenceAttributes.add(o);
                if (o.isRequired()) {
                    visibleCount++;
                }
                valueElement = new XmlGroup("reference_list_attribute");
                ReferenceListAttribute value = (ReferenceListAttribute) holder;
                // A tag attribute is written only for a tagged list, holding its tag ID as text.
                if (value.isTagged()) {
                    valueElement.add(new XmlAttribute("tag", String.valueOf(value.getTagID())));
                }
                // getScope gives (event, attribute) for a resolved reference attribute and null
                // otherwise; that qualified name goes in with the list.
                valueElement.add(
                    referenceTypeListElement(eventType.getScope(o.getName()),
                        (ReferenceTypeList) type));
            }
            // Visibility follows isRequired alone, whatever the attribute's kind.
            valueElement.add(new XmlAttribute("visibility",
                o.isRequired() ? "visible" : "hidden"));
            valueElement.add(new CDataNode("name", name));
            valueElement.add(new CDataNode("datatype", datatypeName));
            attribute.add(valueElement);
            attributes.add(attribute);
        }
        // Example: three attributes, two of them required, give visibleAttributeCount 2;
        // buildResponse repeats the same count as a CDATA node.
        attributes.add(new XmlAttribute("visibleAttributeCount",
            String.valueOf(visibleCount)));
    }

    public DescriptionWriter buildResponse()
    {
        XmlGroup root = successResponse();
        XmlGroup attributesOfEvent = new XmlGroup("attributes_of_event");
        attributesOfEvent.add(subsetElement(subset));
        attributesOfEvent.add(behaviourElement(behaviourType));
        attributesOfEvent.add(eventElement(eventType));
        attributesOfEvent.add(instanceElement(context));
        attributesOfEvent.add(attributes);
        XmlGroup names = new XmlGroup("reference_attribute_names");
        // Names are numbered from 0 in attribute order. Both reference kinds are cast to
        // ResolvedReferenceAttribute here.
        int contentCount = referenceAttributes.size();
        // With reference attributes book and member, size is 2 and their entries get ids 0 and 1.
        names.add(new XmlAttribute("size", String.valueOf(contentCount)));
        for (int i = 0; i < contentCount; i++) {
            names.add(idNameElement("reference_attribute_name",
                String.valueOf(i),
                ((ResolvedReferenceAttribute) referenceAttributes.get(i)).getName()));
        }
        attributesOfEvent.add(names);
        attributesOfEvent.add(
            new CDataNode("visibleAttributeCount", String.valueOf(visibleCount)));
        root.add(attributesOfEvent);
        return new DescriptionWriter(root);
    }

    public String getStylesheet()
    {
        return Config.getEventXsl();
    }
}
