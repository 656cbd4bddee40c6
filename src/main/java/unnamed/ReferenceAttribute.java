package unnamed;

import com.drasatia.modelscope.datatypes.DataType;

/**
 * A reference attribute as declared, before its type name is resolved. BehaviourType and Event2
 * replace it with a ResolvedReferenceAttribute once every behaviour type exists.
 */
public class ReferenceAttribute extends EventAttribute {

    /**
     * The owner is not used until the attribute is resolved.
     */
    public ReferenceAttribute(SymbolResolver owner, String nameIn, String typeNameIn,
      boolean requiredIn, boolean hiddenIn, String descIn) {
        name= nameIn;
        title= typeNameIn;
        required= requiredIn;
        hidden= hiddenIn;
        description= descIn;
    }
    /**
     * An unresolved attribute is compatible with nothing.
     */
    public boolean isCompatible(EventAttribute attributeIn, DataType targetTypeIn) {
        return false;
    }
}
