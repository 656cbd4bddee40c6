package unnamed;

/**
 * The reader of an instances file: its entries in file order, as InstancesLoader asks for them.
 */
public interface InstancesReader
{
    InstanceSpec nextInstance();

    BehaviourEntry nextBehaviour();

    AttributeRecord nextAttribute();

    void close();

    String getFileName();
}
