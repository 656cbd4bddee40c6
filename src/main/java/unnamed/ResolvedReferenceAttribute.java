package unnamed;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;

/**
 * This class describes an attribute type which is a reference to a given object type.
 *
 */
public class ResolvedReferenceAttribute extends EventAttribute {

    private BehaviourType behaviourType; // cached

    protected ResolvedReferenceAttribute() {
        // Prevent access
    }
    /**
     * A null behaviour type is rejected here because the title is taken from its name. Only hidden
     * attributes resolve a type handler at construction.
     */
    public ResolvedReferenceAttribute(SymbolResolver resolver, String nameIn, BehaviourType affectsIn,
      boolean requiredIn, boolean hiddenIn, String descIn) {
        if(affectsIn == null) {
            throw new MessageBase("Reference attribute '" + nameIn
              + "' has a null Behaviour Type");
        }
        name= nameIn;
        behaviourType= affectsIn;
        title= affectsIn.getName();
        required= requiredIn;
        hidden= hiddenIn;
        description= descIn;
        if(hidden) typeHandler= resolver.resolveReference(this);
    }
    /**
     * Compatible only when the name matches, the other attribute is also a reference, and the
     * target is either the null reference or an object with this behaviour. A target that is not a
     * ReferenceType gives false.
     */
    public boolean isCompatible(EventAttribute attributeIn, DataType targetTypeIn) {
        if(!name.equals(attributeIn.name)) return false; // different attribute name
        if(!(attributeIn instanceof ResolvedReferenceAttribute)) return false; // type mismatch
        try {
            ReferenceType referenceType= (ReferenceType) targetTypeIn;
            if(referenceType.isNullReference()) return true; // special reserved value
            return referenceType.getObject().hasBehaviour(behaviourType);
        } catch(ClassCastException ex) {
            return false; // invalid target type
        }
    }
}
