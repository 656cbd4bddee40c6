/*
 * Holds one property's name, title and required and read-only flags together with its owning
 * PropertyHandler. The public constructor sets all of these and passes the location string to
 * ScriptEntry; getters then read them back.
 */
package unnamed;

/**
 * Describes a property of a PropertyHandler. The location is passed to the ScriptEntry
 * superclass.
 */
public class AttributeDescriptor extends ScriptEntry {
    private PropertyHandler owner;
    private String name;
    private String title;
    private boolean required;
    private boolean readOnly;
    
    /**
     * The private no-argument constructor leaves every field at its default value and can only be
     * called from inside this class.
     */
    private AttributeDescriptor() {}
    
    public AttributeDescriptor(
      PropertyHandler owner,
      String name,
      String title,
      boolean required,
      boolean readOnly,
      String location) {
        super(location);
        this.owner = owner;
        this.name = name;
        this.title = title;
        this.required = required;
        this.readOnly = readOnly;
    }

    public String getAttributeName() {
      return name;
    }
  
    public String getTitle() {
      return title;
    }
  
    public boolean isReadOnly() {
      return readOnly;
    }
    
    public boolean isRequired() {
      return required;
    }


}
