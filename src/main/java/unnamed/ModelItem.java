/*
 * Abstract named model node tied to an object type and an enclosing state container. accepts
 * matches a state against the node's own name first, then asks the container; subclasses supply
 * state collection and child lookup.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ModelItem extends NamedKey
    {
    protected ObjectType objectType;
    protected StateContainer scope;

    protected ModelItem()
        {
        }

    protected ModelItem(String aName, ObjectType anObjectType, StateContainer anS)
        {
        super(aName);
        objectType = anObjectType;
        scope = anS;
        }

    public abstract void collectStates(ArrayList someObjectTypes);

    public boolean accepts(String aState)
        {
        if (getName().equals(aState))
            {
            return true;
            }
        else
            {
            return scope.hasState(aState);
            }
        }

    public abstract ModelItem findChild(String aName);
    }
