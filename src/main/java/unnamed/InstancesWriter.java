package unnamed;

/**
 * The writer of instance data, the twin of Context.
 */
public interface InstancesWriter
{
    void writeInstance(InstanceSpec instance);

    void writeBehaviour(AttributeEntry behaviour);

    void writeAttribute(AttributeRecord attribute);

    void writeBlankLine();

    void close();
}
