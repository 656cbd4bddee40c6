package unnamed;

import java.lang.reflect.Method;

/**
 * This abstract class holds a reflective class and method.
 */
public abstract class ReflectiveBinding {
	/**
	 * Subclasses set both fields; until they do, the getters throw NullPointerException.
	 */
	protected Class type;
	protected Method method;

	/**
	 * Default constructor.
	 */
	protected ReflectiveBinding() {
	}
	
	/**
	 * Returns the name of the configured type.
	 */
	public String getTypeName() {
		return type.getName();
	}
	
	/**
	 * Returns the name of the configured method.
	 */
	public String getMethodName() {
		return method.getName();
	}

}
