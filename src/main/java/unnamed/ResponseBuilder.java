/*
 * Subclasses supply buildResponse and getStylesheet, and responseString only renders what
 * buildResponse returns. The helpers return XmlGroup or CDataNode elements that a subclass nests
 * under a status root. Compound helpers such as referenceTypeListElement and postStateErrorElement
 * are built from the simpler id/name helpers.
 */
package unnamed;

import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ReferenceTypeList;
import com.drasatia.modelscope.datatypes.ValueType;

/**
 * Base of every page: builds the page's XML and names its stylesheet. The
 * helper elements carry as "id" what the next request needs (SUB, BEH, OBJ, EVT) and as "name"
 * what the page shows.
 */
public abstract class ResponseBuilder
{
	public abstract DescriptionWriter buildResponse();

	public abstract String getStylesheet();

	/**
	 * Calls buildResponse on every call and returns the toString text of the element it gives
	 * back.
	 */
	public String responseString()
	{
		return buildResponse().toString();
	}

	protected XmlGroup successResponse()
	{
		return statusResponse("success");
	}

	protected XmlGroup failureResponse()
	{
		return statusResponse("failure");
	}

	/**
	 * The root is a "response" element whose only attribute is status; callers add their content
	 * to the returned group.
	 */
	private XmlGroup statusResponse(String status)
	{
		XmlGroup root = new XmlGroup("response");
		root.add(new XmlAttribute("status", status));
		return root;
	}

	public XmlElement idNameElement(String tag, String id, String name)
	{
		XmlGroup element = new XmlGroup(tag);
		element.add(new XmlAttribute("id", id));
		element.add(new XmlAttribute("name", name));
		return element;
	}

	public XmlElement subsetElement(Subset subset)
	{
		return idNameElement("subset", subset.getName(), subset.getName());
	}

	public XmlElement behaviourElement(BehaviourType behaviour)
	{
		return idNameElement("behaviour", behaviour.getName(), behaviour.getName());
	}

	public XmlElement eventElement(Event2 event)
	{
		return idNameElement("event", event.getName(), event.getName());
	}

	public XmlElement instanceElement(ModelObject object)
	{
		return namedInstanceElement(object, object.getName());
	}

	/**
	 * The id is the object's order as decimal text, so a seed instance numbered -1 gets id "-1",
	 * while the shown name may be any text.
	 */
	public XmlElement namedInstanceElement(ModelObject object, String name)
	{
		return idNameElement("instance", String.valueOf(object.getOrder()), name);
	}

	/**
	 * The value as shown on a page.
	 */
	public XmlElement valueTypeNameElement(ValueType value)
	{
		return valueElement(value, value.toString());
	}

	/**
	 * The value as typed into a form.
	 */
	public XmlElement valueTypeElement(ValueType value)
	{
		return valueElement(value, value.formEntryString());
	}

	/**
	 * The text becomes the CDATA body, and the value's type name is attached as a "type"
	 * attribute.
	 */
	private XmlElement valueElement(ValueType value, String text)
	{
		CDataNode element = new CDataNode("value", text);
		element.addChild(new XmlAttribute("type", value.getTypeName()));
		return element;
	}

	/**
	 * The null reference has no type; its id and name are "null".
	 */
	public XmlElement referenceTypeElement(ReferenceType reference)
	{
		if (reference.isNullReference())
			return idNameElement("reference", "null", "null");
		// Id and name differ here: toString gives the id and logString gives the shown name.
		XmlElement element = idNameElement("reference", reference.toString(), reference.logString());
		element.addChild(new XmlAttribute("type", reference.getTypeName()));
		return element;
	}

	/**
	 * Size is written before the children, so an empty list gives size "0" and no reference
	 * children.
	 */
	public XmlElement referenceTypeListElement(QualifiedName scope, ReferenceTypeList list)
	{
		XmlGroup element = new XmlGroup("reference_list");
		element.add(new XmlAttribute("class", scope.getClassName()));
		element.add(new XmlAttribute("member", scope.getMemberName()));
		element.add(new XmlAttribute("type", list.getTypeName()));
		element.add(new XmlAttribute("size", String.valueOf(list.size())));
		for (int i = 0; i < list.size(); i++)
			element.add(referenceTypeElement(list.get(i)));
		return element;
	}

	/**
	 * Nests the problem text and the instance, behaviour and event of the failed check, in that
	 * order.
	 */
	public XmlElement postStateErrorElement(PostStateCheck check)
	{
		XmlGroup element = new XmlGroup("poststate_error");
		element.add(new XmlAttribute("problem", check.describeProblem()));
		element.add(instanceElement(check.getInstance()));
		element.add(behaviourElement(check.getBehaviour()));
		element.add(eventElement(check.getEvent()));
		return element;
	}
}
