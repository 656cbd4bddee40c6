package unnamed;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Event;

import java.lang.reflect.InvocationTargetException;

/**
 * An EventTransition binds an event transition to its callback method.
 */
public class EventTransition extends ReflectiveBinding implements Observer {
  private static final Class[] parameterTypes;
  
  static {
    // A class that fails to load leaves its slot null, so getMethod in the constructor fails with
    // a MultiStringException.
    parameterTypes = new Class[2];
    
    try {
      parameterTypes[0] = Class.forName("com.drasatia.modelscope.callbacks.Event");
      parameterTypes[1] = Class.forName("java.lang.String");
    }
    catch (Exception ex) {
      // Ignore -- will be trapped on name lookup later
    }
  }
  
  protected EventTransition() {
    super();
  }
  
  public EventTransition(String className,String eventName) {
    super();
    
    try {
      // Any failure, loading the class or finding the method, becomes one MultiStringException
      // naming className/eventName.
      type            = ModelClassLoader.loadModelClass(className);
      String name     = toMethodName(eventName);
      method          = type.getMethod(name,parameterTypes);
    }
    catch(Throwable ex) {
      throw new MultiStringException("event transition",className+"/"+eventName);
    }
  }
  
  public void fire(ModelObject         instance, 
                   EventContext      event, 
                   String            subscript) {
    try {
      // Keep track of instance for later reference
      this.instance = instance;

      // Create the callback object for the instance
      CallbackScope.push(2,this);
      Behaviour              behaviour = (Behaviour) type.newInstance();
      behaviour.setObject(instance);
      
      // Execute
      NameUtil.toCamelCase(event.getName());
      // The Event argument is created from the first parameter type; argument order must match
      // parameterTypes.
      Event callbackEvent = (Event) parameterTypes[0].newInstance();
      callbackEvent.setEvent(event);
      
      method.invoke(behaviour,new Object[] { callbackEvent, subscript });
    }
    catch (InvocationTargetException ex) {
      Throwable cause = ex.getTargetException();
      
      // Rolled-back event exceptions are passed on unchanged
      if (cause instanceof EventRolledBackException) {
        throw (EventRolledBackException) cause;
      }
      else {
        // Wrap to report properly
        throw new BehaviourException(cause.getMessage());
      }
    }
    catch (Exception ex) {
      // Wrap to report properly
      throw new BehaviourException(ex.getMessage());
    }
    finally {
      CallbackScope.pop();
    }
  }

  private ModelObject instance;
  
  public ModelObject getInstance() {
    return instance;
  }
  
  static public String toMethodName(String eventName) {
    return NameUtil.processMethodName(eventName);
  }
  
  /**
   * These describe the required callback signature: void name(Event event, String subscript).
   */
  static public String getReturnType() {
    return "void";
  }
  
  static public String[] getParameterTypeNames() {
    return new String[] { "Event", "String" };
  }
  
  static public String[] getParameterNames() {
    return new String[] { "event", "subscript" };
  }
}
