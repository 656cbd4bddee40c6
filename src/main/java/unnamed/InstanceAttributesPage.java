package unnamed;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ValueType;

/**
 * Generates information about the attributes of an underlying instance.
 */
public class InstanceAttributesPage extends ResponseBuilder
{
    /**
     * The source subset from which the behaviour is submitted.
     */
    private Subset source;
    
    /**
     * The behaviour for which attributes are required.  This need not correspond
     * to the instance behaviour.
     */
    private BehaviourType behaviour;
    
    /**
     * The instance whose attributes are shown.
     */
    private ModelObject instance;
    
    /**
     * The detailed 'attributes' element being built up.
     */
    private XmlGroup attributesElement=new XmlGroup("attributes");
    
    private InstanceAttributesPage() {}    
    
    /**
     * Constructs the element for a specified set of parameters.
     * @param source the subset in which the original transition was submitted.
     * @param behaviour the behaviour to return attributes for.
     * @param instance the instance whose attributes are shown.
     */
    public InstanceAttributesPage(Subset source,BehaviourType behaviour,ModelObject instance)
    {
        this.source=source;
        this.behaviour=behaviour;
        // The attributes are built eagerly, so instance must be set before buildAttributes runs.
        this.instance=instance;
        
        // build an element for each attribute of each slot's behaviour
        buildAttributes();
    }
    
    /** 
     * Builds the attributes of the behaviours of all slots of the instance.
     */
    private void buildAttributes()
    {
        ModelInstance[] slots=instance.getSlots();
        for (int i=0;i<slots.length;i++)
            {
            // Attributes come from each slot's own behaviour, not from the behaviour field. A
            // behaviour appearing in several slots is listed once per slot.
            BehaviourType subBehaviour=slots[i].getModel();
            String name=subBehaviour.getName();
            EventAttribute[] arr=subBehaviour.getAttributes();
            for (int j=0;j<arr.length;j++)
                {
                attributesElement.add(buildAttribute(name,arr[j]));
                }
            }
    }
    
    /**
     * Builds an attribute element, including visibility, behaviour, name,
     * datatype and the value or reference type.
     */
    private XmlElement buildAttribute(String behaviourName,EventAttribute attribute)
    {
        XmlGroup result=new XmlGroup("attribute");
        String name=attribute.getName();
        String titleName=attribute.getTitle();        
        // The data type is looked up on the instance using the behaviour name, the attribute name
        // and the title.
        DataType datatype=instance.getDataType(behaviourName,name,titleName);
        
        // visibility of the attribute
        result.add(new XmlAttribute("visibility",attribute.isRequired()?"visible":"hidden"));
        
        result.add(new CDataNode("behaviour",behaviourName));
        result.add(new CDataNode("name",name));
        result.add(new CDataNode("datatype",titleName));
        
        // add the reference type or value type
        if (datatype instanceof ValueType)
            {
            result.add(valueTypeNameElement((ValueType)datatype));
            }
        else
            {
            // Any data type that is not a ValueType is cast to ReferenceType; other DataType
            // classes would throw ClassCastException.
            result.add(referenceTypeElement((ReferenceType)datatype));
            }
        
        return result;
    }
    
    public DescriptionWriter buildResponse()
    {
        XmlGroup result=successResponse();
        XmlGroup attOfInstance=new XmlGroup("attributes_of_instance");
        attOfInstance.add(subsetElement(source));
        attOfInstance.add(behaviourElement(behaviour));
        attOfInstance.add(instanceElement(instance));
        // The same attributes element, built once in the constructor, is added on each call.
        attOfInstance.add(attributesElement);
        result.add(attOfInstance);
        return new DescriptionWriter(result);
    }

    public String getStylesheet()
    {
        // The configured instance stylesheet.
        return Config.getInstanceXsl();
    }
}
