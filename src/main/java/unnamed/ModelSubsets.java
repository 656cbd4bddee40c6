/*
 * Builds the reply to a subset list request: a success root holding the model name and a subsets
 * group with one element per Subset, in array order, all wrapped in a DescriptionWriter. An empty
 * array gives an empty group.
 */
package unnamed;

/**
 * This class produces a response to a subset list request.
 *
 */
public class ModelSubsets extends ResponseBuilder {

    private String modelName;
    private Subset[] subsets;

    private ModelSubsets() {
        // Prevent access
    }
    public ModelSubsets(String modelNameIn, Subset[] subsetsIn) {
        modelName= modelNameIn;
        subsets= subsetsIn;
    }
    public DescriptionWriter buildResponse() {
        XmlGroup root= successResponse();
        root.add(new CDataNode("modelName", modelName));
        XmlGroup subsetList= new XmlGroup("subsets");
        root.add(subsetList);
        for(int i= 0; i < subsets.length; i++) {
            subsetList.add(subsetElement(subsets[i]));
        }
        return new DescriptionWriter(root);
    }
    public String getStylesheet() { return Config.getSubsetsXsl(); }
}
