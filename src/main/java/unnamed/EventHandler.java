/*
 * Binds a model class's public no-argument handleEvent method and calls it for each dispatched
 * event. The constructor loads the class and looks up the method, reporting any failure as a
 * MultiStringException labelled "event". dispatch creates a fresh Event for every call, attaches
 * the context, and invokes the handler inside callback scope 4.
 */
package unnamed;

import com.drasatia.modelscope.callbacks.Event;

import java.lang.reflect.InvocationTargetException;

public class EventHandler extends ReflectiveBinding implements FontConstants {
	/**
	 * The empty parameter list makes getMethod match only the no-argument overload of handleEvent.
	 */
	private static final Class[] NO_ARG_TYPES = new Class[]{};
		
	protected EventHandler() {
		// not implemented
	}
			
	public EventHandler(String name) {
		try {		
			type = ModelClassLoader.loadModelClass(name);
			method = type.getMethod(getHandlerMethodName(), NO_ARG_TYPES);
		}
				
		catch (Throwable e) {
			throw new MultiStringException("event", name);			
		}

	}	
	
	public void dispatch(EventContext context) {
		try {
			// 4: event callback scope
			CallbackScope.push(4, this);
			// A new instance per dispatch means the handler keeps no state from one event to the
			// next.
			Event event = (Event) type.newInstance();					
			event.setEvent(context);
			method.invoke(event);
		}		
		
		catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			
			// EventRolledBackException passes through unchanged so callers can catch it by type.
			// Other failures are wrapped and keep only their message.
			if (t instanceof EventRolledBackException)
				throw (EventRolledBackException) t;
			
			else 
				throw new BehaviourException(t.getMessage());
		}
		
		catch (Exception e) {
			// Failures outside the handler body, such as instantiation or a failed cast to Event,
			// are wrapped and keep only their message.
			throw new BehaviourException(e.getMessage());
		}
			
		finally {
			// The finally block pops scope 4 on every path, including a rethrown
			// EventRolledBackException.
			CallbackScope.pop();
		}
	}		
		
	// reflective callback signature constants
		
	public static String getHandlerMethodName() {
		return "handleEvent";
	}
	
	public static String getReturnType() {
		return "void"; 
	}
	
	public static String[] getParameterTypes() {
		return new String[0];
	}
	
	public static String[] getExceptionTypes() {
		return new String[0];		
	}


}
