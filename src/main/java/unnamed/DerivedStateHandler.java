/*
 * Binds a model class's no-argument state getter by reflection and calls it to get an object's
 * state name. The constructor loads the class by name and looks up the getter named by
 * getStateMethodName, turning each lookup failure into a MultiStringException. getStateName then
 * creates a new Behaviour instance for each call, attaches the context object, invokes the getter
 * inside callback scope 1, and returns the result's text. The static signature methods describe
 * the required getter: no parameters, a String result, no declared exceptions.
 */
package unnamed;

import com.drasatia.modelscope.callbacks.Behaviour;

import java.lang.reflect.InvocationTargetException;

// Derived state callback 

public class DerivedStateHandler extends ReflectiveBinding implements IStateName {
	private static String DERIVED_STATE_LABEL = "derived state";
	
	protected DerivedStateHandler() {
		// not implemented
	}
	
	public DerivedStateHandler(String name) {
		String methodName = "";
		
		try {		
			type = ModelClassLoader.loadModelClass(name);
			methodName = getStateMethodName();
			method = type.getMethod(methodName);
			
			// getMethod also finds inherited public methods, so the declaring-class test requires
			// the getter to be declared on the loaded class itself. The exception thrown here is
			// caught by the Throwable clause below, so its label comes from there.
			if (method == null || type != method.getDeclaringClass())
				throw new MultiStringException("derived state behaviour", name);		
			
		}
		
		catch (ClassNotFoundException e) {
			throw new MultiStringException(DERIVED_STATE_LABEL, name);			
		}
		
		catch (NoSuchMethodException e) {
			throw new MultiStringException(DERIVED_STATE_LABEL, name + "." + methodName);
		}
			
		catch (Throwable e) {
			String label;
			
			// For other failures the label says "object" for object types and "behaviour"
			// otherwise.
			BehaviourType model = BehaviourType.findBehaviour(name);
			
			if (model.isObjectType())
				label = "object";
				
			else
				label = "behaviour";

			throw new MultiStringException(DERIVED_STATE_LABEL + " " + label, name);								
		}

	}	
	
	// reflective callback implementation
	
	public String getStateName(ModelObject context) {
		try {
			// 1: derived state callback scope
			CallbackScope.push(1, this);
			
			Behaviour behaviour = (Behaviour) type.newInstance();
							
			behaviour.setObject(context);
			
			Object result = method.invoke(behaviour);
			
			// A null result raises NullPointerException here, which the Exception clause wraps as
			// a BehaviourException.
			return result.toString();
		}
	
		catch (InvocationTargetException e) {
			// Only the message of the getter's own exception is kept; the exception object is
			// discarded.
			throw new BehaviourException(e.getTargetException().getMessage());
		}
		
		catch (Exception e) {
			throw new BehaviourException(e.getMessage());
		}
		
		finally {
			// Popping in finally keeps the scope stack balanced even when the getter or the
			// instantiation fails.
			CallbackScope.pop();
		}
	
	}
		
	// reflective callback signature constants
		
	public static String getStateMethodName() {
		return NameUtil.stateGetterName();
	}
	
	public static String getReturnType() {
		return "String"; 
	}
	
	public static String[] getParameterTypes() {
		return new String[]{};
	}
	
	public static String[] getExceptionTypes() {
		return new String[]{};		
	}

}
