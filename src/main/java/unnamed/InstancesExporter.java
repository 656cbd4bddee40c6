package unnamed;

import com.drasatia.modelscope.datatypes.DataType;

import java.util.Arrays;

/**
 * This class writes all instance data to a model writer.
 *
 */
public class InstancesExporter {

    private InstancesWriter writer;

    private InstancesExporter() {
        // Restrict access
    }
    public InstancesExporter(InstancesWriter writerIn) {
        writer= writerIn;
    }
    /**
     * Arrays.sort needs the selected objects to be mutually comparable, and each one must be an
     * ObjectInstance for the cast. The writer is closed even when there are no instances or the export fails.
     */
    public int exportAll() {
        // Instances are exported in their natural sort order.
        ModelObject[] instances= InstanceSelector.selectAll();
        try {
            Arrays.sort(instances);
            for(int count= 0; count < instances.length; count++) {
                exportInstance((ObjectInstance) instances[count]);
            }
        } finally {
            writer.close();
        }
        return instances.length;
    }
    /**
     * Each instance is written as a header whose id is its order number, then its behaviour slots,
     * then a blank separator line.
     */
    private void exportInstance(ObjectInstance instanceIn) {
        writer.writeInstance(new InstanceSpec(String.valueOf(instanceIn.getOrder()),
          instanceIn.getName()));
        ModelInstance[] records= instanceIn.getSlots();
        for(int i= 0; i < records.length; i++) {
            ModelInstance stateIn= records[i];
            // Only slots whose isExported() returns true are written.
            if(stateIn.isExported()) exportBehaviour(stateIn);
        }
        writer.writeBlankLine();
    }
    private void exportBehaviour(ModelInstance stateIn) {
        writer.writeBehaviour(new BehaviourEntry(stateIn.getModel().getName(),
          stateIn.getCurrentStateName()));
        EventAttribute[] attributes= stateIn.getModel().getAttributes();
        for(int i= 0; i < attributes.length; i++) {
            exportAttribute(stateIn, attributes[i]);
        }
    }
    private void exportAttribute(ModelInstance stateIn, EventAttribute attributeIn) {
        if(attributeIn.isHidden()) return; // raw values not to be exported
        String name= attributeIn.getName();
        String type= attributeIn.getTitle();
        DataType data= stateIn.getTypedValue(name, type);
        String value= data.toString();
        AttributeRecord entry;
        if(attributeIn instanceof ValueTypeAttribute) { // the attribute type is a value type
            entry= new ValueAttributeRecord(name, type, value);
        } else {
            entry= new ReferenceAttributeRecord(name, type, value);
        }
        writer.writeAttribute(entry);
    }
}
