/*
 * Builds an XML success response naming a subset, a behaviour and that behaviour's instances. The
 * constructor fills the instance list once, with a size attribute and one named element per
 * object. buildResponse then wraps that list with the subset and behaviour elements, and
 * getStylesheet supplies the matching stylesheet.
 */
package unnamed;

/**
 * Builds the response listing the instances of a behaviour.
 */
public class InstancesReport extends ResponseBuilder {

	private Subset context;
	private BehaviourType behaviour;
	private ModelObject[] objects;
	private XmlGroup instanceList = new XmlGroup("instances");
	
	private InstancesReport() { }
	
	public InstancesReport(Subset context, BehaviourType behaviour, ModelObject[] objects) {
		this.context = context;
		this.behaviour = behaviour;
		this.objects = objects;
		populateInstances();
	}

	private void populateInstances() {
		instanceList.add(new XmlAttribute("size", String.valueOf(objects.length)));
		for (int i=0; i < objects.length; i++) {
			instanceList.add(namedInstanceElement(objects[i], objects[i].getName()));
		}
	}

	public DescriptionWriter buildResponse() {
		XmlGroup result = successResponse();
		XmlGroup contents = new XmlGroup("instances_of_behaviour");
		contents.add(subsetElement(context));
		contents.add(behaviourElement(behaviour));
		// The same list group, built once in the constructor, is added on every call.
		contents.add(instanceList);
		result.add(contents);
		return new DescriptionWriter(result);
	}

	public String getStylesheet() {
		return Config.getInstancesXsl();
	}
	
}
