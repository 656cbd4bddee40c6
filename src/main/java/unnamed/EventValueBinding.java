package unnamed;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Event;

import java.lang.reflect.InvocationTargetException;

/**
 * An EventValueBinding binds a derived event value attribute to its callback
 * method.
 */
public class EventValueBinding extends DerivedEventAttributeBinding {
  private static final Class[] parameterTypes;
  
  static {
    // If a class cannot be loaded its slot stays null, so getMethod in the constructor fails and a
    // MultiStringException is thrown.
    parameterTypes = new Class[3];
    
    try {
      parameterTypes[0] = Class.forName("com.drasatia.modelscope.callbacks.EventValueAttribute");
      parameterTypes[1] = Class.forName("com.drasatia.modelscope.callbacks.Instance");
      parameterTypes[2] = Class.forName("java.lang.String");
    }
    catch (Exception ex) {
      // Ignore -- will be trapped on name lookup later
    }
  }
  
  protected EventValueBinding() {
    super();
  }
  
  public EventValueBinding(String className,String attributeName) {
    super(className,attributeName);
    
    String methodName = toMethodName(attributeName);
    try {
      // The callback must be a setter-style method taking (EventValueAttribute, Instance, String),
      // in the order listed by getParameterTypeNames.
      method = type.getMethod(methodName,parameterTypes);
    }
    catch(Throwable ex) {
      throw new MultiStringException("Derived event value attribute",className+"."+methodName);
    }
  }
   
  public void dispatch(BindingContext event,ValueAttribute value,ModelObject instance) {
    try {
      // The binding is pushed for the callback's duration; the finally block leaves it again,
      // even on failure.
      CallbackScope.push(3,this);
      Event              callback = (Event) type.newInstance();
      callback.setEvent(event);
      Behaviour referenced = new Behaviour();
      referenced.setObject(instance);
      // Argument order must match parameterTypes.
      method.invoke(callback,new Object[] { value, referenced, event.getSubscript() });
    }
    catch (InvocationTargetException ex) {
      // Wrap to report properly
      throw new BehaviourException(ex.getTargetException().getMessage());
    }
    catch (Exception ex) {
      // Wrap to report properly
      throw new BehaviourException(ex.getMessage());
    }
    finally {
      CallbackScope.pop();
    }
  }
  
  static public String toMethodName(String attributeName) {
    return NameUtil.setterName(attributeName);
  }
  
  static public String[] getParameterTypeNames() {
    return new String[] { "EventValueAttribute", "Instance", "String" };
  }
  
  static public String[] getArgumentNames() {
    return new String[] { "attribute", "selectedInstance", "subscript" };
  }
}
