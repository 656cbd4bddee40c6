/*
 * Callback scope for transitions: evaluate always passes, nothing counts as fixed, and an object
 * counts as extended or bound only when checkExists is false for it.
 */
package unnamed;

import com.drasatia.modelscope.text.Logger;

public class TransitionScope extends CallbackScope
{
    protected TransitionScope()
    {
    }

    protected TransitionScope(ReflectiveBinding arg)
    {
        super(arg);
    }

    protected boolean evaluate()
    {
        return true;
    }

    /**
     * True only when the object's context is the current transition's instance and its name,
     * qualified with the escaped model name, equals the current type name; a wrong argument type
     * or other exception is logged and gives false.
     */
    protected boolean isDerived(Object argument1)
    {
        try {
            ModelInstance what = (ModelInstance) argument1;
            if (what.getContext() != ((EventTransition) current).getInstance()) {
                return false;
            }
            String qualifiedName = NameUtil.qualifiedName(ModelScriptLoader.getEscapedModelName(),
                what.getModelName());
            String currentName = current.getTypeName();
            return qualifiedName.equals(currentName);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return false;
        }
    }

    protected boolean isExtended(Object argument1)
    {
        return !checkExists(argument1);
    }

    protected boolean isBound(Object argument1)
    {
        return !checkExists(argument1);
    }

    protected boolean isFixed(Object argument1)
    {
        return false;
    }
}
