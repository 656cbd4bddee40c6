package unnamed;

/**
 * The reader of an instances file: its entries in file order, as InstancesLoader asks for them.
 */
public interface Context
{
    InstanceSpec nextInstance();

    AttributeEntry nextBehaviour();

    AttributeRecord nextAttribute();

    void close();

    String getFileName();
}
