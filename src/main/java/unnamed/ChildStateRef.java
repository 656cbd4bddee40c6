package unnamed;

import java.util.ArrayList;

/**
 * A reference to a child state - as owned by an state.
 */
public class ChildStateRef extends ModelItem implements Terminal 
{
    protected ChildStateRef() {}

    /** 
     * Constructs a child state reference.
     * @param name of the child state.
     * @param ancestor The behaviour (model) that owns the child state.
     * @param parentState the parent state.
     */
    public ChildStateRef(String name,BehaviourType ancestor,StateContainer parentState) 
    {
        super(name,ancestor,parentState);
    }
    
    /**
     * All child states are local.
     * @return true.
     */
    public boolean isLocal() 
    {
        // The result is the same for every child state, whatever its name or owner.
        return true;
    }   
    
	/** 
     * A child state is compatible with any target.
     * @param target the target.
     * @return true.
     */
    public boolean isCompatibleWith(NamedKey target) 
    {
        // No target is ever refused.
        return true;
    }   
    
    public void collectStates(ArrayList collection) 
    {
        // Adds only itself; a child state has no sub-states to add.
        collection.add(this);
    }       
    
    public ModelItem findChild(String name) 
    {
        // Matches only its own name, exactly; any other name, including null, gives null.
        return getName().equals(name)?this:null;
    }
}
