/*
 * Abstract base that keeps an attribute's name, title, flags and description in protected fields
 * for subclasses to fill. One typeHandler field serves three dispatch methods, and each method
 * casts it to a different binding type. Which of those methods a caller may use depends on the
 * binding a subclass stores. Subclasses decide type compatibility through isCompatible.
 */
package unnamed;

import com.drasatia.modelscope.datatypes.DataType;

/**
 * Common supertype for the concrete name-value and reference attributes.
 */
public abstract class EventAttribute {
  protected String name;
  protected String title;
  protected boolean required;
  protected boolean hidden;
  protected String description;
  /**
   * getDataType casts this to DerivedAttributeBinding, invokeBinding to EventValueBinding and
   * invokeFieldBinding to DerivedEventReference, so calling a method whose type does not match the
   * stored binding throws ClassCastException.
   */
  protected CallbackBinding typeHandler;
  
  protected EventAttribute() {}
  
  public String getTitle() {
    return title;
  }
  
  public String getName() {
    return name;
  }
  
  public boolean isRequired() {
    return required;
  }
  
  public boolean isHidden() {
    return hidden;
  }
  
  public String getDescription() {
    return description;
  }
  
  public DataType getDataType(ModelObject context) {
    return ((DerivedAttributeBinding)typeHandler).invoke(context);
  }
  
  public void invokeBinding(BindingContext context, ValueAttribute slot, ModelObject model) {
    ((EventValueBinding)typeHandler).dispatch(context, slot, model);
  }
  
  public void invokeFieldBinding(BindingContext context, ReferenceListAttribute field, ModelObject model) {
    ((DerivedEventReference)typeHandler).invoke(context, field, model);
  }
  
  /** 
   * Method to check type-compatibility between a local and remote event.
   */
  public abstract boolean isCompatible(EventAttribute another, DataType anotherType);
}
