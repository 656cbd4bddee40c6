/*
 * Binds a derived attribute to a no-argument getter on a behaviour class found by reflection. The
 * constructor resolves the getter once from the attribute name. Each read creates a fresh
 * behaviour instance for the given object, runs the getter inside a pushed callback scope, and
 * hands the raw result to the subclass's convert.
 */
package unnamed;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.datatypes.DataType;

import java.lang.reflect.InvocationTargetException;

public abstract class DerivedAttributeBinding extends CallbackBinding
{
    private static String errorPrefix = "derived behaviour attribute";

    protected DerivedAttributeBinding()
    {
    }

    protected DerivedAttributeBinding(String behaviourName, String name)
    {
        super(behaviourName, name);
        String functionName = "";
        // Any failure here, including a getter missing from the class, becomes a
        // MultiStringException naming behaviour.function; functionName is still empty if
        // toIdentifier itself threw.
        try {
            functionName = toIdentifier(name);
            method = type.getMethod(functionName);
        } catch (Throwable e) {
            throw new MultiStringException(errorPrefix, behaviourName + "."
                + functionName);
        }
    }

    public DataType invoke(ModelObject arg)
    {
        try {
            // The pop in finally keeps push and pop paired whether creation, the getter or convert
            // throws.
            CallbackScope.push(0, this);
            Behaviour instance = (Behaviour) type.newInstance();
            instance.setObject(arg);
            return convert(method.invoke(instance));
        } catch (InvocationTargetException e) {
            throw new BehaviourException(e.getTargetException().getMessage());
        } catch (Exception e) {
            throw new BehaviourException(e.getMessage());
        } finally {
            CallbackScope.pop();
        }
    }

    protected abstract DataType convert(Object value);

    public String getDescription()
    {
        return attributeName;
    }

    public static String toIdentifier(String functionName)
    {
        return NameUtil.getterName(functionName);
    }

    public static String[] getParameterNames()
    {
        return new String[] {};
    }

    public static String[] getAliases()
    {
        return new String[] {};
    }
}
