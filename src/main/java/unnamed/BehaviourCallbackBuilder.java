/*
 * Describes the callback class generated for a behaviour or object type, adding one generated
 * member per piece of model data: a state method, one transition method per trigger name, and
 * getters for hidden attributes.
 */
package unnamed;

// Model-level behaviour descriptor

public class BehaviourCallbackBuilder extends CallbackClassBuilder {
	
	protected BehaviourCallbackBuilder() {
		// not implemented
	}
	
	public BehaviourCallbackBuilder(BehaviourType model) {
		super(model);		
		
		kind = model.isObjectType() ? "object" : "behaviour";
		superClassName = "Behaviour";
				
		// Only a persistent type gets the state method, which is built from its child state names.
		if (model.isPersistent())
			addMember(new StateMethodGenerator(model.getChildStateNames()));	
		
		String[] methodNames = model.getTriggerNames();
		
		for (int j=0; j<methodNames.length; j++) 
			addMember(new TransitionMethodGenerator(methodNames[j]));  

		EventAttribute[] attributes = model.getAttributes();
		
		for (int i=0; i<attributes.length; i++) {
			EventAttribute attribute = attributes[i];
			
			// Each hidden attribute gets a getter typed by the attribute's title.
			if (attribute.isHidden()) {
				String name = attribute.getName();
				String type = attribute.getTitle();
				addMember(new GetterMethodGenerator(name, type));
			}
	
		}
		
	}

}
