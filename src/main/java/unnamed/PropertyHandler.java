/*
 * BehaviourDescriptor implements this and stores each declaration as an AttributeDescriptor.
 */
package unnamed;

/**
 * Receives property declarations.
 */
public interface PropertyHandler {

	public void declareProperty(String name, String type, boolean hidden,
			boolean callback, String location);

}
