package unnamed;

/**
 * This abstract class loads the callback class used by a reflective binding.
 */
public abstract class CallbackBinding extends ReflectiveBinding {
	private String className;
	protected String attributeName;
	
	/**
	 * Default constructor.
	 */
	protected CallbackBinding() {
	}

	/**
	 * Loads the named callback class.
	 * @param className the callback class' name.
	 * @param attributeName the name of the attribute.
	 */
	protected CallbackBinding(String className, String attributeName) {
		// ClassNotFoundException is reported against the attribute; any other failure while
		// loading, Errors included, is reported as a bad callback class.
		try {
			this.className = className;
			this.attributeName = attributeName;
			// Only the class is loaded here; method stays unset for subclasses to fill.
			type = ModelClassLoader.loadModelClass(className);
		} catch (ClassNotFoundException e) {
			throw new MultiStringException("attribute", className, 
					attributeName);
		} catch (Throwable e) {
			throw new MultiStringException("callback class", 
					className);
		}
	}

	/**
	 * Returns the name of the callback class.
	 */
	public String getClassName() {
		return className;
	}

}
