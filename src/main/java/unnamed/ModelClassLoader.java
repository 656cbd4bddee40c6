package unnamed;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads the user's callback classes. They sit, compiled, in the model's callback package folder
 * beside the model file, the folder that SourceGenerator writes the skeletons to.
 */
public class ModelClassLoader
{
    private static ClassLoader loader = ModelClassLoader.class.getClassLoader();

    private ModelClassLoader() {}

    /**
     * A fresh loader on each call, so that a reloaded model sees recompiled classes.
     */
    public static void install(String modelPath)
    {
	File folder = new File(modelPath).getAbsoluteFile().getParentFile();
	try {
	    loader = new URLClassLoader(new URL[] { folder.toURI().toURL() },
		ModelClassLoader.class.getClassLoader());
	} catch (Exception e) {
	    loader = ModelClassLoader.class.getClassLoader();
	}
    }

    /**
     * Loads the class of a behaviour or event: its camel-case name in the package named after the
     * model.
     */
    public static Class loadModelClass(String elementName) throws ClassNotFoundException
    {
	return Class.forName(
	    NameUtil.qualifiedName(ModelScriptLoader.getEscapedModelName(), elementName), true, loader);
    }
}
