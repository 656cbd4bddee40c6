package unnamed;

/**
 * Descriptor of event callback. 
 */
public class EventCallbackBuilder extends CallbackClassBuilder {
  protected EventCallbackBuilder() {}

  public EventCallbackBuilder(Event2 def) {
    super(def);
    kind = "event";
    superClassName = "Event";
  
    // The submit member is generated only for events with a handleEvent callback.
    if (def.hasCallback())
      addMember(new SubmitCodeWriter());
    
    // hidden attributes:
    EventAttribute[] attributes = def.getAttributes();
    for (int i=0; i<attributes.length; i++) {
      EventAttribute descriptor = attributes[i];
      // Hidden value attributes get a method block, and hidden reference attributes get a field
      // accessor.
      if (descriptor.isHidden()) {
        if (descriptor instanceof ValueTypeAttribute)
          addMember(new VoidMethodBlock(descriptor.getName(), descriptor.getTitle()));
        else
          addMember(new FieldAccessorWriter(descriptor.getName(), descriptor.getTitle()));
      }
    } // for
  }
}
