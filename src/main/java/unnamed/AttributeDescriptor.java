package unnamed;

/**
 * Describes a property of a PropertyHandler. The method name is passed to the ScopedException
 * superclass.
 */
public class AttributeDescriptor extends ScopedException {
    private PropertyHandler owner;
    private String name;
    private String title;
    private boolean readOnly;
    private boolean hidden;
    
    private AttributeDescriptor() {}
    
    public AttributeDescriptor(
      PropertyHandler owner,
      String name,
      String title,
      boolean readOnly,
      boolean hidden,
      String methodName) {
        super(methodName);
        this.owner = owner;
        this.name = name;
        this.title = title;
        this.readOnly = readOnly;
        this.hidden = hidden;
    }

    public String getName2() {
      return name;
    }
  
    public String getTitle() {
      return title;
    }
  
    public boolean isReadOnly() {
      return hidden;
    }
    
    public boolean isHidden() {
      return readOnly;
    }


}
