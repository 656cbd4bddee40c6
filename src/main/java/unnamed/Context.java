package unnamed;

/**
 * The reader of an instances file: its entries in file order, as ModelLoader asks for them.
 */
public interface Context
{
    InstanceSpec getRoot();

    AttributeEntry getSource();

    AttributeRecord resolve();

    void reset();

    String getLabel();
}
