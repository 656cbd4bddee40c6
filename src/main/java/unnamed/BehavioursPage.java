/*
 * Builds the XML response for a subset's behaviour types: a success root wrapping a
 * behaviours_in_subset group, which holds the subset element and then a behaviours group with one
 * element per result in array order.
 */
package unnamed;

public class BehavioursPage extends ResponseBuilder
{
	private Subset subset;
	private BehaviourType[] results;

	private BehavioursPage()
	{
	}

	public BehavioursPage(Subset subset, BehaviourType[] results)
	{
		this.subset = subset;
		this.results = results;
	}

	/**
	 * Builds the response listing the behaviours in the subset.
	 */

	public DescriptionWriter buildResponse()
	{
		XmlGroup root = successResponse();
		XmlGroup content = new XmlGroup("behaviours_in_subset");

		content.add(subsetElement(subset));

		XmlGroup behaviours = new XmlGroup("behaviours");

		// An empty results array still yields an empty behaviours group, so the response keeps the
		// same structure.
		for (int index = 0; index < results.length; index++)
			behaviours.add(behaviourElement(results[index]));
		
		content.add(behaviours);
		root.add(content);
		return new DescriptionWriter(root);
	}

	/**
	 * The stylesheet is taken from Config.
	 */
	public String getStylesheet()
	{
		return Config.getBehavioursXsl();
	}
}
