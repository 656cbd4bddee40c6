package unnamed;

import com.drasatia.modelscope.datatypes.ReferenceType;

import java.util.Collection;

/**
 * This class maintains a filter of matched model objects i.e. those
 * that match in the sense that a named link refers to a specified
 * matching object.
 *
 */
public class ReferenceMatcher extends FilterSet {

    private String linkName;
    private String fieldName;
    private ModelObject target;

    protected ReferenceMatcher() {
        // Prevent access
    }
    public ReferenceMatcher(Collection sourceIn, String linkNameIn, String fieldNameIn,
                            ModelObject targetIn) {
        super(sourceIn);
        linkName= linkNameIn;
        fieldName= fieldNameIn;
        target= targetIn;
    }
    /**
     * Accepts an object only when its named link refers to exactly the target object, compared by
     * identity. Any failure, such as a missing field or a non-reference value, rejects the object.
     */
    protected boolean accept(ModelObject matchingObjectIn) {
        try {
            ReferenceType reference= (ReferenceType) matchingObjectIn.lookupDataType(
              linkName, fieldName);
            return reference.getObject() == target;
        } catch(Exception exception) {
            return false;
        }
    }
}
