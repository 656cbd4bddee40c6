package unnamed;

/**
 * The writer of instance data, the twin of InstancesReader.
 */
public interface InstancesWriter
{
    void writeInstance(InstanceSpec instance);

    void writeBehaviour(BehaviourEntry behaviour);

    void writeAttribute(AttributeRecord attribute);

    void writeBlankLine();

    void close();
}
