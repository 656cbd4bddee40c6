package unnamed;

import com.drasatia.modelscope.datatypes.DataType;

/**
 * This class describes an attribute whose type is a value type (String, Integer, Date, Currency
 * or Boolean).
 */
public class ValueTypeAttribute extends EventAttribute {

    /**
     * Only hidden attributes resolve a type handler at construction.
     */
    public ValueTypeAttribute(SymbolResolver resolver, String nameIn, String typeIn,
      boolean requiredIn, boolean hiddenIn, String descIn) {
        name= nameIn;
        title= typeIn;
        required= requiredIn;
        hidden= hiddenIn;
        description= descIn;
        if(hidden) typeHandler= resolver.resolveValue(this);
    }
    /**
     * Compatible only when the name matches, the other attribute is also a value attribute and
     * the value has this attribute's type.
     */
    public boolean isCompatible(EventAttribute attributeIn, DataType targetTypeIn) {
        if(!name.equals(attributeIn.name)) return false; // different attribute name
        if(!(attributeIn instanceof ValueTypeAttribute)) return false; // type mismatch
        return title.equals(targetTypeIn.getTypeName());
    }
}
