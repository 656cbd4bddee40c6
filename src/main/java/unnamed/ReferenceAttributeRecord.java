package unnamed;

/**
 * This class represents the value assigned to an attribute
 * as part of an instance's definition.
 *
 */
public final class ReferenceAttributeRecord extends AttributeRecord {

    /**
     * All data is held by AttributeRecord. This final subclass only marks the entry kind.
     */
    protected ReferenceAttributeRecord() { }
    public ReferenceAttributeRecord(String nameIn, String typeIn, String valueIn)  {
        super(nameIn, typeIn, valueIn);
    }
}
