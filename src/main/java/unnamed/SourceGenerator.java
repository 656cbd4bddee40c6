package unnamed;

import java.io.File;

/**
 * Writes a skeleton callback class for each behaviour type and each event of the loaded model
 * that needs user code, into the model's callback package folder beside the model file, where
 * ModelClassLoader finds the compiled classes.
 */
public class SourceGenerator
{
    public void generateAll()
    {
	String modelName = ModelScriptLoader.getModelName();
	File folder = new File(
	    new File(ModelScopePaths.getModelPath()).getAbsoluteFile().getParentFile(),
	    NameUtil.toCamelCase(modelName));
	// writeTo does not create the folder; a failed write logs CG001.
	folder.mkdirs();

	BehaviourType[] behaviours = BehaviourType.getAllBehaviours();
	for (int i = 0; i < behaviours.length; i++) {
	    if (behaviours[i].needsCodeGeneration())
		new BehaviourCallbackBuilder(behaviours[i]).writeTo(folder, modelName);
	}

	Event2[] events = Event2.getAllEvents();
	for (int i = 0; i < events.length; i++) {
	    if (needsCallback(events[i]))
		new EventCallbackBuilder(events[i]).writeTo(folder, modelName);
	}
    }

    /**
     * An event needs a callback class when it has a handleEvent callback or has a hidden
     * attribute.
     */
    private boolean needsCallback(Event2 event)
    {
	if (event.hasCallback()) return true;
	EventAttribute[] attributes = event.getAttributes();
	for (int i = 0; i < attributes.length; i++) {
	    if (attributes[i].isHidden()) return true;
	}
	return false;
    }
}
