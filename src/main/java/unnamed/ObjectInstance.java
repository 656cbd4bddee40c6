package unnamed;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ValueType;

public class ObjectInstance extends ModelObject implements FontConstants {

    /**
     * Read once when the class loads, so later configuration changes do not affect it.
     */
    private static String emptyValue= Config.getBlankNameReplacement();
    private static int instanceCount= 0;

    private ObjectInstance() {
        // Prevent access
    }
    public ObjectInstance(BehaviourType behaviourTypeIn) {
        super(behaviourTypeIn);
        // Order numbers start at 1 and rise with each construction until resetCount sets the
        // counter back to 0.
        order= ++instanceCount;
    }
    /**
     * A new object of the same behaviour type as the object whose slots are given.
     */
    public ObjectInstance(ModelInstance[] slotsIn) {
        this(slotsIn[0].getModel());
    }

    /**
     * Shows the value of the primary behaviour's resolved attribute. A reference shows the
     * referenced object's own name, or "null" when it refers to nothing. An empty result is
     * shown as the configured replacement.
     */
    public String getName() {
        BehaviourType behaviour= getPrimary().getModel();
        String behaviourName= behaviour.getType();
        EventAttribute attribute= behaviour.getResolvedAttribute();
        String attributeName= attribute.getName();
        String attributeTitle= attribute.getTitle();
        DataType reference= getDataType(behaviourName, attributeName, attributeTitle);
        String value;
        if(reference instanceof ValueType) {
            value= reference.toString();
        } else {
            ModelObject shared= ((ReferenceType) reference).getObject();
            value= (shared == null ? "null" : shared.getName());
        }
        return (value.length() == 0 ? emptyValue : value);
    }
    /**
     * Throws ReferenceException when no behaviour has that name or this instance has no slot for
     * it.
     */
    public void setAttribute(String behaviour, String name, DataType value) {
        BehaviourType shape= BehaviourType.findBehaviour(behaviour);
        if(shape == null) throw new ReferenceException(this, behaviour);
        ModelInstance state= slotFor(shape);
        if(state == null) throw new ReferenceException(this, shape);
        state.setValue(name, value);
    }
    public static void resetCount() { instanceCount= 0; }
}
