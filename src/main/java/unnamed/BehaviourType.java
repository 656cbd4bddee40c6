package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * An behaviour in the modelscope runtime.
 */
public class BehaviourType implements SymbolResolver,ObjectType,FontConstants,Comparable
{   
    /**
     * All behaviours defined for this model, keyed by name.
     */
    private static HashMap registry = new HashMap();
    
    /**
     * A sorted array of the resolved behaviours in this model, built on demand.
     */
    private static BehaviourType[] behaviourCache;
    
    /**
     * The number of instances created - used to assign ids.
     */
    private static int instanceCount=0;
        
    /**
     * The id number of this behaviour - assigned automatically starting at zero.
     */
    private int id;
    
    /**
     * The description of the behaviour, used in error messages.
     */
    private String description="";
    
    /**
     * The unique name of the behaviour.
     */
    private String name;
    
    /**
     * A flag which is set once the behaviour has been bound to an attribute.
     */
    private boolean objectType=false;

    /**
     * True if the behaviour is 'persistent'.
     */
    private boolean persistent=false;
    
    /**
     * An object which allows the current state of a persistent behaviour to be
     * remembered.
     */
    private DerivedStateHandler persistence=null;
    
    /**
     * A set of bitwise flags used during processing.  This allows a module to
     * mark an object with a flag when it is processed.  Other modules can clear
     * the flags before processing for a particular round begins.
     */
    private int flags=0;
    
    /**
     * An list of behaviour names - appended as inheritance is processed.
     */
    private ArrayList parentNames=new ArrayList();
    
    /**
     * A list of behaviour objects, representing the definitions of the parent 
     * names above.
     */
    private ArrayList parents=new ArrayList();
    
    /**
     * This behaviour together with all the behaviours reached through its
     * parents.
     */
    private BehaviourType[] ancestors;
    
    /**
     * A collection of attributes (EventAttribute) indexed by name.
     */
    private HashMap attributes=new HashMap();

    /**
     * A list of attribute names - appended in the order the attributes are
     * added to the behaviour.
     */
    private ArrayList attributeNames=new ArrayList();

    /**
     * A list of reference attributes to be resolved.
     */
    private ArrayList pendingReferences=new ArrayList();
        
    /**
     * Location string - populated when the behaviour is bound to an attribute.
     */
    private String location;
    
    /**
     * The name of the behaviour declaring the bound attribute.  The value may
     * be null.
     */
    private String type=null;
    
    /**
     * The name of the attribute to which the behaviour is attached.  The value may
     * be null.
     */
    private String attributeName=null;
    
    /**
     * The attribute to which the behaviour is bound, once resolved.
     */
    private EventAttribute resolvedAttribute=null;

    /**
     * The state space for the object.  This is a collection of independent
     * states and transitions between them in response to events.
     */
    private StateContainer scope=null;
    
    /**
     * A set of transition keys, which allows the transitions to be resolved at 
     * runtime.
     */
    private HashSet transitions=new HashSet();
    
    /**
     * The list of reportable events for the behaviour.
     */
    private ArrayList repertoire=new ArrayList();
    
    /**
     * True unless the behaviour is a copy generated when binding an attribute.
     */
    private boolean original=true;
    
    /**
     * Constructs an empty behaviour.
     */
    private BehaviourType() {}
    
    /**
     * Constructs a copy of the behaviour under its sanitised name.  The copy
     * is not persistent, has the blocked state and is marked as not original.
     * 
     * @param behaviour the behaviour on which to base the copy.
     */
    private BehaviourType(BehaviourType behaviour)
    {
        // The copy does no duplicate check: it replaces any behaviour already registered under the
        // sanitised name.
        description=behaviour.description;
        // Every construction takes the next id, so copies and originals share one sequence that
        // starts at zero after reset.
        id=instanceCount++;
        name=behaviour.getSanitizedName();
        persistent=false;
        // The scope must exist before addChildState, which adds the state to it.
        scope=AnyState.forModel(this);
        
        // add the blocked state
        addChildState("@blocked");
        
        // add to the registry - but don't update the cache
        registry.put(name,this);
        
        // A copy never needs code generation, because needsCodeGeneration checks this flag first.
        original=false;
    }
    
    /**
     * Constructor used typically during compilation.  Attributes are added 
     * later.
     * 
     * @param name the unique name of the behaviour.
     * @param persistent true if the behaviour is persistent, false otherwise.
     * @param description the bundle-specific description of the object.
     */
    public BehaviourType(String name,boolean persistent,String description) 
    {
        // check for a duplicate
        this.description=description;
        // A name already in the registry is rejected before an id is taken, so a rejected name
        // does not advance instanceCount.
        String previousDescription=null;
        if (BehaviourType.isRegistered(name)) 
        {
            BehaviourType previousBehaviour=BehaviourType.findBehaviour(name);
            previousDescription=previousBehaviour.getDescription();
        }
        
        // reject a duplicate name
        if (previousDescription!=null) 
        {
            // The error carries the new and the previous description, so both definitions can be
            // located.
            throw new DuplicateDefinitionError("Behaviour",name,description,previousDescription);
        }
        
        // initialise
        id=instanceCount++;
        this.name=name;
        this.persistent=persistent;
        // The scope is tied to this behaviour, and the behaviour is registered only after all its
        // fields are set.
        scope=AnyState.forModel(this);
        
        // add to the registry - but don't update the cache
        registry.put(name,this);
    }
    
    /**
     * Implementation of comparable so that a behaviour may be inserted into a 
     * collection in name order.
     * 
     * @param obj a valid behaviour.
     * @return 0 if the name is equal, +num if this is greater than obj, -num if
     * this is less than obj.
     */
    public int compareTo(Object obj) 
    {
        // Orders by String.compareTo on names, which is case-sensitive; Arrays.sort in
        // rebuildCache relies on this order. A non-Behaviour argument throws ClassCastException.
        return name.compareTo(((BehaviourType)obj).name);
    }
    
    /**
     * Binds the behaviour to an attribute.
     * 
     * @param type the name of the behaviour declaring the attribute, may be null.
     * @param attributeName the name of the attribute.
     * @param location a description of the behaviour
     */
    public void bindAttribute(String type,String attributeName,String location)
    {
        // request a parentage based on the behaviour 
        this.type=type;
        this.attributeName=attributeName;
        this.location=location;
        // The copy is registered under the sanitised name and becomes a parent of this behaviour.
        // blockEvent later finds it through findOwnerBehaviour.
        addParentName(new BehaviourType(this).getName());
        // An object type may no longer be named as a parent; resolveLinks reports
        // any behaviour that does so.
        objectType=true;
    }

    /**
     * Resolves relationships:
     * <ul>
     * <li>creates the state handler if the behaviour is persistent.</li>
     * <li>resolves references to other behaviours.</li>
     * <li>resolves the declared parents.</li>
     * </ul>
     * 
     * @return true if all processing completed without error.
     */
    private boolean resolveLinks() 
    {
        // Each failure is logged and processing continues, so one call can report several errors.
        boolean noErrors=true;
        
        // do persistence
        if (persistent) 
        {
            try 
            {
                // Only persistent behaviours get a state handler; the others keep null.
                persistence=new DerivedStateHandler(name);
            }
            catch (Exception e) 
            {
                Logger.println(e.getMessage());
                noErrors=false;
            }
        }
        
        // replace the reference arguments with resolved targets
        for (int i=0;i<pendingReferences.size();i++) 
        {
            ReferenceAttribute ref=(ReferenceAttribute)pendingReferences.get(i);
            String refName=ref.getName();
            // The queued reference is removed first, so a resolved one is replaced under the same
            // name while attributeNames keeps its order.
            attributes.remove(refName);
            String behName=ref.getTitle();
            BehaviourType beh=findBehaviour(behName);
            if (beh!=null) 
            { 
                // The new attribute keeps the required, hidden and description settings of the
                // queued reference.
                attributes.put(refName,new ResolvedReferenceAttribute(this,refName,beh,ref.isRequired(),ref.isHidden(),ref.getDescription())); 
            }
            else 
            { 
                Logger.println(new UnresolvedReferenceError("Behaviour Type",behName,ref.getDescription()).getMessage()); 
                noErrors=false; 
            }
        }
        
        // The queue is emptied so the same references are not resolved again.
        pendingReferences.clear();
        
        // create a parentage relationship for the behaviour
        for (int i=0;i<parentNames.size();i++) 
        {
            String parentName=(String)parentNames.get(i);
            BehaviourType parentBehaviour=findBehaviour(parentName);
            if (parentBehaviour==null) 
            { 
                Logger.println(new UnresolvedReferenceError("Behaviour Type",parentName,description).getMessage()); 
                noErrors=false; 
            }
            else if (parentBehaviour.isObjectType()) 
            { 
                Logger.println(new ObjectInclusionError(parentBehaviour.getName(),getName()).getMessage()); 
                noErrors=false; }
            else addParent(parentBehaviour);
        }
        return noErrors;
    }
    
    /**
     * Establishes the full inheritance hierarchy of the behaviour.
     * 
     * @return true if the hierarchy could be built without error.
     */
    private boolean computeAncestors() 
    {
        boolean noErrors=true;
        try 
        { 
            // Any exception, including ArgMessage from checkCycles, is logged. On the first run
            // ancestors then stays null.
            ancestors=collectAncestors(); 
        }
        catch (Exception e) 
        { 
            Logger.println(e.getMessage()); 
            noErrors=false; 
        }
        return noErrors;
    }
    
    /**
     * Attempts to resolve the bound attribute, either from the named type or
     * from the single ancestor declaring it.  At least one ancestor must have
     * no flags set.
     * @return true if the behaviour attributes could all be resolved.
     */
    private boolean resolveAttribute() 
    {
        // it's OK to have no attribute or value binding
        if (attributeName==null) return true;
        
        // determine an appropriate list of behaviours to search
        BehaviourType searchBehaviour=null;
        // With no type given, exactly one member of ancestors, which includes this behaviour, must
        // declare the attribute. For example, if this behaviour and one parent both declare it,
        // foundCount is 2 and a NameAttributeDuplicateError error is logged.
        if (type==null) 
        {
            int foundCount=0;
            for (int i=0;i<ancestors.length;i++) 
            {
                BehaviourType a=ancestors[i];
                if (a.hasAttribute(attributeName)) { searchBehaviour=a; foundCount++; }
            }
            
            // report an error if none or too many found
            if (foundCount!=1) 
            {
                MessageBase m;
                if (foundCount==0) m=new NameAttributeNotFoundError(name,attributeName,location);
                else m=new NameAttributeDuplicateError(name,attributeName,location);
                Logger.println(m.getMessage());
                return false;
            }
        }
        else 
        {
            // With an explicit type, the type must be this behaviour or reachable through its
            // parents.
            searchBehaviour=findBehaviour(type);
            if (searchBehaviour==null) { Logger.println(new UnresolvedReferenceError("Behaviour Type",type,location).getMessage()); return false; }
            // check that the behaviour being attached is itself an ancestor
            if (searchBehaviour!=this&&!hasAncestor(searchBehaviour)) { Logger.println(new TripleMessage(type,name,location).getMessage()); return false; }
        }
        
        // resolve the attribute from the selected behaviours
        resolvedAttribute=searchBehaviour.getAttribute(attributeName);
        // The attribute must exist; otherwise it counts as unresolved.
        if (resolvedAttribute==null) { Logger.println(new UnresolvedReferenceError("Attribute",type+":"+attributeName,location).getMessage()); return false; }
        
        // check that at least one ancestor has no flags set.
        boolean unflagged=false;
        // Because ancestors includes this behaviour, an unflagged behaviour always passes this
        // check.
        for (int i=0;i<ancestors.length;i++) unflagged=unflagged||ancestors[i].isEssential();
        if (!unflagged) 
        {
            String m="includes no 'essential' behaviour(s)";
            Logger.println(new InvalidBehaviourTypeNameError(getName(),m,getDescription()).getMessage());
            return false;
        }
        return true;
    }
    
    /**
     * Returns true if the behaviour is an ancestor of any resolved behaviour.
     * 
     * @return true if the behaviour is an ancestor of any other behaviour - false otherwise.
     */
    private boolean checkReferenced() 
    {
        // A resolved behaviour counts as referencing itself, since its ancestors include it. Only
        // behaviours outside every resolved hierarchy are reported.
        boolean ancestor=false;
        // The first call builds the cache from the behaviours resolved so far, so this must run
        // after every resolveAttribute.
        BehaviourType[] beh=getBehaviourCache();
        for (int i=0;i<beh.length;i++) ancestor=ancestor|beh[i].isAncestor(this);
        if (!ancestor) Logger.println(new BehaviourTypeNotInObjectError(getName(),getDescription()).getMessage());
        return ancestor;
    }

    private void dumpStateMachine() 
    {
        // The transitions come from a HashSet, so their order in the dump is unspecified. Example
        // output: "\tRepertoire: a, b", or "\tRepertoire: empty".
        StringBuffer sb=new StringBuffer();
        ArrayList transitionList=new ArrayList(transitions);
        sb.append("State machine for "+getName()+"\n");        
        sb.append("\tRepertoire:");
        if (repertoire.size()!=0) 
        {
            for (int i=0;i<repertoire.size();i++) 
            {
                sb.append((i>0?", ":" ")+repertoire.get(i));
            }
        } 
        else sb.append(" empty");
        sb.append("\n");
        for (int i=0;i<transitionList.size();i++) 
        {
            TransitionKey key=(TransitionKey)transitionList.get(i);
            sb.append("\tTransition: "+key.toString()+"\n");
        }
        Logger.println(sb.toString());
    }     
    
    /** 
     * Creates the behaviour's optional transitions.  A behaviour with
     * transitions but no states is an error.
     * @return true if no errors occurred, false otherwise.
     */
    private boolean executeTransitions() 
    {
        boolean noErrors=true;
        ArrayList transitionList=new ArrayList(transitions);
        int transitionCount=transitionList.size();
        int stateCount=scope.getStates().length;
        // Transitions with no states form an error, and it is reported before any transition is
        // created.
        if (transitionCount>0&&stateCount==0) 
        {
            Logger.println(new TransitionsWithoutStatesError(getName(),getDescription()).getMessage());
            return false;
        }
        for (int i=0;i<transitionList.size();i++) 
        {
            TransitionKey key=(TransitionKey)transitionList.get(i);
            // Only optional transitions are created here; each failure is logged and the loop
            // moves on.
            if (!key.isOptional()) continue;
            try 
            {
                key.createTransition(name);
            }
            catch (Exception e) 
            {
                Logger.println(e.getMessage());
                noErrors=false;
            }
        }
        return noErrors;
    }

    // public instance methods

    /**
     * The name of the behaviour.

     * @return the behaviour name
     *
     */
    public String getName() 
    {
        return name;
    }

    /**
     * Returns true if the behaviour is persistent. 
     * @return true if the behaviour is persistent - false otherwise.
     */
    public boolean isPersistent() 
    {
        return persistent;
    }
    
    /**
     * Get the object's persistent state handler.  The value may be null if the
     * behaviour is not persistent.
     * @return the DerivedStateHandler the state handler.
     */
    public DerivedStateHandler getPersistence() 
    {
        return persistence;
    }
    
    /**
     * Get the globally unique id of the behaviour.
     * @return the behaviour id - incrementing from 0.
     */
    public int getId() 
    {
        return id;
    }

    /**
     * Returns true if the behaviour has been resolved to an attribute.
     * @return true if the bound attribute has been resolved.
     */
    public boolean isResolved() 
    {
        return resolvedAttribute!=null;
    }

    /**
     * The description of the behaviour as supplied by the bundle.  This is used in
     * error messages.

     * @return the description of the object.
     *
     */
    public String getDescription() 
    {
        return description;
    }

    /**
     * True if the behaviour is not a copy generated when binding an attribute.
     * @return false if the behaviour was generated as a copy of another. 
     */
    public boolean isOriginal() 
    {
        return original;
    }

    /**
     * True if the behaviour has been bound to an attribute.
     * @return true if the behaviour has been bound.
     */
    public boolean isObjectType() 
    {
        return objectType;
    }

    /**
     * True if a code generation is necessary for the behaviour.
     * @return true if the behaviour is original and is persistent, has a hidden
     * attribute or has an optional transition.
     */
    public boolean needsCodeGeneration() 
    {
        // Copies never need generated code. For originals, persistence, any hidden attribute or
        // any optional transition is enough.
        if (!isOriginal()) return false;
        if (isPersistent()) return true;
        EventAttribute att[]=getAttributes();
        for (int i=0;i<att.length;i++) 
        { 
            if (att[i].isHidden()) return true; 
        }
        ArrayList transitionList=new ArrayList(transitions);
        for (int i=0;i<transitionList.size();i++) 
        {
            TransitionKey key=(TransitionKey)transitionList.get(i);
            if (key.isOptional()) return true;
        }
        return false;
    }

    /**
     * Returns true if the argument behaviour is an ancestor of this in the inheritance
     * tree.
     * @param behaviour the behaviour to resolve.
     * @return true if the behaviour is an ancestor of this behaviour.
     */
    public boolean isAncestor(BehaviourType behaviour) 
    {
        // ancestors must already have been computed; it includes this behaviour, so
        // isAncestor(this) is true.
        for (int i=0;i<ancestors.length;i++) if (ancestors[i]==behaviour) return true;
        return false;
    }

    /**
     * Adds a parent to the behaviour.
     * 
     * @param behaviour the behaviour to add.
     */    
    private void addParent(BehaviourType behaviour) 
    {
        parents.add(behaviour);
    }
    
    /**
     * Adds a parent behaviour name  - used while performing inheritance and inherited
     * objects.
     * 
     * @param behaviourName the name of a valid behaviour.
     */
    public void addParentName(String behaviourName) 
    {
        parentNames.add(behaviourName);
    }

    /**
     * Returns the ancestry of the behaviour, including the behaviour itself.
     * There are no duplicates.
     * 
     * @return an array of behaviours, or null if not yet computed.
     */
    public BehaviourType[] getAncestors() 
    {
        return ancestors;
    }

    /**
     * Returns true if reference is an ancestor of the behaviour.
     * 
     * @param behaviour the behaviour to resolve.
     * @return true if behaviour exists as an ancestor.
     */
    public boolean hasAncestor(BehaviourType behaviour) 
    {
        // Walks parents depth-first and excludes this behaviour itself. It ends only on an acyclic
        // graph, which computeAncestors has checked by the time resolveAttribute calls it.
        for (int i=0;i<parents.size();i++) 
        {
            BehaviourType c=(BehaviourType)parents.get(i);
            if (c==behaviour) return true;
            if (c.hasAncestor(behaviour)) return true;
        }
        return false;
    }
    
    /**
     * Used to check whether there are cycles in the inheritance graph.
     * Recursively adds this behaviour and its parents, throwing an exception
     * if a behaviour is added more than once.
     * @param classCache the behaviours visited so far.
     * @exception ArgMessage if this behaviour has already been visited.
     */
    private void checkCycles(ArrayList classCache) 
    { 
        // The list is shared across the whole walk. So a behaviour reached twice by different
        // paths is also rejected: if B and C both have parent D, A with parents B and C throws for
        // D.
        if (classCache.contains(this)) throw new ArgMessage(name);
        classCache.add(this);
        for (int i=0;i<parents.size();i++) ((BehaviourType)parents.get(i)).checkCycles(classCache);
    }
    
    /**
     * Calculates the full inheritance hierarchy by walking the parents of
     * the behaviour.
     * 
     * @return this behaviour and its ancestors as an array, without duplicates.
     */
    private BehaviourType[] collectAncestors()
    { 
        // The result is in depth-first pre-order, with this behaviour first.
        ArrayList result=new ArrayList();
        checkCycles(result);
        BehaviourType[] arr=new BehaviourType[result.size()];
        result.toArray(arr);
        return arr;
    }    
    
    /**
     * Add a behaviour attribute to the collection.
     * 
     * @param att an EventAttribute or derived class being added to the behaviour
     */
    public void addAttribute(EventAttribute att) 
    {
        String name=att.getName();
        EventAttribute previousAttribute=getAttribute(name);
        // A second attribute of the same name is refused, naming both definitions.
        if (previousAttribute!=null) throw new DuplicateDefinitionError("Behaviour Attribute",name,att.getDescription(),previousAttribute.getDescription());
        // References are queued so resolveLinks can replace them with ResolvedReferenceAttribute once all
        // behaviours exist.
        if (att instanceof ReferenceAttribute) pendingReferences.add(att);
        attributes.put(name,att);
        attributeNames.add(name);
    }
    
    /**
     * Returns the attributes of the behaviour in the order their names were
     * added.
     * 
     * @return an array of EventAttribute.
     */
    public EventAttribute[] getAttributes() 
    {
        EventAttribute[] arr=new EventAttribute[attributeNames.size()];
        // The order follows the addition order of names, not the HashMap order.
        for (int i=0;i<arr.length;i++) arr[i]=getAttribute((String)attributeNames.get(i));
        return arr;
    }
    
    /**
     * Returns true if the class has a named attribute.  This does not guarantee the
     * attribute is bound to a behaviour.
     * @param name the name of the attribute required.
     * @return true if an attribute whose name matches the argument exists in the 
     * class, false otherwise.
     */
    public boolean hasAttribute(String name) 
    {
        return attributes.containsKey(name);
    }
    
    /**
     * Get an attribute by name.  The attribute may not be resolved.
     * 
     * @param name the name of the attribute required.
     * @return the attribute object if present, null otherwise.
     */
    public EventAttribute getAttribute(String name) 
    {
        return hasAttribute(name)?(EventAttribute)attributes.get(name):null;
    }
    
    /**
     * Gets the resolved attribute of a behaviour.  The attribute may be null
     * if none has been resolved.
     * 
     * @return the resolved attribute.
     */
    public EventAttribute getResolvedAttribute() 
    {
        return resolvedAttribute;
    }
    
    /**
     * Gets the name of the behaviour declaring the bound attribute.  This may
     * be null if the attribute is found among the ancestors.
     * 
     * @return the name of a valid behaviour type or null.
     */
    public String getType() 
    {
        return type;
    }
    
    /**
     * Resolve the attribute to a CallbackBinding.
     * 
     * @return the resolver for the attribute data type.
     */
    public CallbackBinding resolveValue(EventAttribute att) 
    {
        return new DataTypeConverter(name,att.getName(),att.getTitle());
    }
    /**
     * Resolve the attribute to a reference value CallbackBinding.
     * 
     * @return the resolver for the attribute value.
     */
    public CallbackBinding resolveReference(EventAttribute att) 
    {
        return new ReferenceValueResolver(name,att.getName(),att.getTitle());
    }
    
    /**
     * Returns true if the behaviour's scope has any states.
     * 
     * @return true if the behaviour contains child states.
     */
    public boolean hasChildStates() 
    {
        return scope.getStates().length>0;
    }
    
    /** 
     * Gets a sorted array of child state names.
     * 
     * @return an array of state names. 
     */
    public String[] getChildStateNames() 
    {
        ChildStateRef[] states=scope.getStates();
        String[] arr=new String[states.length];
        for (int i=0;i<states.length;i++) arr[i]=states[i].getName();
        // The array is sorted, so the order does not depend on the state container.
        Arrays.sort(arr);
        return arr;
    }
    
    /**
     * Finds a state by name, first through StateFinder and then in the
     * behaviour's own scope.
     * 
     * @param stateName the name of the state.
     * @return the state, or null if not found.
     */
    public NamedKey findState(String stateName)
    {
        // StateFinder takes precedence; the local scope is consulted only when it returns null.
        NamedKey state=StateFinder.find(stateName,this);
        if (state==null) state=scope.findState(stateName);
        return state;
    }
    
    /**
     * Adds a child state with the given name to the behaviour's scope.
     * 
     * @param stateName the name of the new state.
     */
    public void addChildState(String stateName)
    {
        scope.addState(new ChildStateRef(stateName,this,scope));
    }
    
    /**
     * Blocks the named event in the blocked state of the owner behaviour.
     * Failures are logged.
     * @param qName the qName of the event to block.
     */
    public void blockEvent(QualifiedName qName) 
    {
        try 
        {
            // The owner is the copy registered under the sanitised name by bindAttribute. If none
            // exists, the resulting exception is logged instead of thrown.
            BehaviourType model=this.findOwnerBehaviour();
            NamedKey targetState=model.findState("@blocked");
            // Source and target are both '@blocked', so the event becomes a self-transition on the
            // blocked state.
            TransitionRule withBlocked=new TransitionRule(model,targetState,qName,targetState,false);
            model.addTransition(withBlocked);
        }
        catch (Exception e)
        {
            Logger.println(Messages.blockingTransitionError(name,e.getMessage()));
        }
    }

    /**
     * Adds a transition to the behaviour.  If the transition's node is a
     * state container, the transition is added to each of its states.  The
     * event is added to the repertoire if not already present.
     * 
     * @param transition a valid transition with all parameters defined.
     */
    public void addTransition(TransitionRule transition) 
    {
        NamedKey node=transition.getNode();
        if (node instanceof StateContainer) 
        {
            StateContainer sub=(StateContainer)node;
            // A superstate is expanded into one transition per child state.
            ChildStateRef[] states=sub.getStates();
            for (int i=0;i<states.length;i++) 
            {
                try 
                {
                    addTransitionTo(states[i],transition);
                } 
                catch (MessageBase e)
                {
                    String m=e.getMessage()+", when compiling out superstate '"+node.getName()+"'";
                    // Transitions already added to earlier children stay added; the message is
                    // extended with the superstate name.
                    throw new DuplicateDefinitionError(m);
                }
            }
        }
        else addTransitionTo(transition.getNode(),transition);
        // The repertoire is updated only after every state accepted the transition, and each event
        // is kept once.
        QualifiedName qName=new QualifiedName(transition.getName(),transition.getKind());
        if (!repertoire.contains(qName)) repertoire.add(qName);
    }
    
    /**
     * Adds a transition to a specific state.
     * 
     * @param node a state to which the transition is to be attached.
     * @param transition the transition to attach.
     */
    private void addTransitionTo(NamedKey node,TransitionRule transition) 
    {
        // Only Terminal nodes can carry transitions.
        if (!(node instanceof Terminal)) throw new ReportMessageWithArg(node.getName());
        // A second transition for the same node, event name and kind is rejected with
        // FormattedException.
        TransitionKey key=this.findTransition(new TransitionKey(node,transition.getName(),transition.getKind()));
        if (key==null)
        {
            transitions.add(new TransitionKey(node,transition)); 
        }
        else 
        {
            throw new FormattedException(getName(),node.getName(),transition.getName());
        }
    }
    
    /** 
     * Provides a list of events exported by a specific state.
     * @param stateName - the name of a state.
     * @return a list of events which can proceed out of the state.
     */
    private ArrayList repertoireForState(String stateName) 
    {
        ArrayList transitionList=new ArrayList(transitions);
        ArrayList result=new ArrayList();
        for (int i=0;i<transitionList.size();i++) 
        {
            TransitionKey key=(TransitionKey)transitionList.get(i);
            // Owners are matched by state name, not by identity.
            if (key.getOwner().getName().equals(stateName)) 
            {
                result.add(new QualifiedName(key.getName(),key.getQualifier()));
            }
        }
        return result;
    }
    
    /**
     * Add the behaviours reportable events to the repertoire list.
     * 
     * @param repertoire the collection to add to.
     */
    public void collectRepertoire(Collection repertoire) 
    {
        repertoire.addAll(this.repertoire);
    }
    
    /**
     * Adds the repertoire of the behaviour, excluding events with a
     * transition out of the named state.
     * 
     * @param name the name of the state.
     * @param repertoire the collection to add to.
     */
    public void collectRepertoireExcluding(String name,Collection repertoire) 
    {
        // This keeps the repertoire order. For example, a repertoire of [a, b] with state S having
        // a transition on a adds only b.
        ArrayList excluded=repertoireForState(name);
        for (int i=0;i<this.repertoire.size();i++) 
        {
            QualifiedName name2=(QualifiedName)this.repertoire.get(i);
            if (!excluded.contains(name2)) repertoire.add(name2);
        }
    }
    
    /**
     * Returns true if the event is in the repertoire but has no transition
     * out of the target state.
     * 
     * @param target the state.
     * @param name the name of an event.
     * @param kind the kind of event.
     * @return true if the event is in the repertoire excluding the target state.
     */
    public boolean reachesEvent(NamedKey target,String name,String kind) 
    { 
        HashSet repertoire=new HashSet();
        collectRepertoireExcluding(target.getName(),repertoire);
        return repertoire.contains(new QualifiedName(name,kind)); 
    }

    /**
     * Returns true if the behaviour has a transition for the event from the
     * target state.
     * 
     * @param target The name of the node as declared.
     * @param name the name of an event.
     * @param kind the kind of event.
     * @return true if the named event takes effect in the named state - false otherwise
     */
    public boolean hasTransition(NamedKey target,String name,String kind) 
    { 
        return transitions.contains(new TransitionKey(target,name,kind)); 
    }
    
    /** 
     * Returns true if the behaviour repertoire contains the event. 
     * @param qName the qualified name of the event.
     * @return true if the named event takes effect somewhere in the behaviour - false otherwise
     */
    public boolean hasRepertoireItem(QualifiedName qName)
    { 
        return repertoire.contains(qName); 
    }
    
    /** 
     * Finds a transition key equal to the given one.
     * 
     * @param testKey the key to look for.
     * @return the matching key, or null if none exists.
     */
    private TransitionKey findTransition(TransitionKey testKey)
    {
        ArrayList transitionList=new ArrayList(transitions);
        for (int i=0;i<transitionList.size();i++) 
        {
            TransitionKey key=(TransitionKey)transitionList.get(i);
            if (key.equals(testKey)) return key;
        }        
        return null;
    }
    
    /** 
     * Gets the transition for the state and event.
     * @param target The name of the node as declared.
     * @param name the name of an event.
     * @param kind the kind of event.
     * @return the transition key if present, otherwise null.
     */
    public TransitionKey getTransition(NamedKey target,String name,String kind) 
    { 
        return findTransition(new TransitionKey(target,name,kind)); 
    }
    
    /**
     * Returns the sorted, unique names of events that have an optional
     * transition.
     * 
     * @return a list of event names.
     */
    public String[] getTriggerNames() 
    {
        ArrayList transitionList=new ArrayList(transitions);
        HashSet eventNames=new HashSet();
        for (int i=0;i<transitionList.size();i++) 
        {
            TransitionKey key=(TransitionKey)transitionList.get(i);
            // The event as the transition names it (a generic, not the events it matches), whose
            // method EventTransition binds; names are de-duplicated regardless of event kind.
            if (key.isOptional()) eventNames.add(key.getAttributeName());
        }
        String[] arr=new String[eventNames.size()];
        eventNames.toArray(arr);
        Arrays.sort(arr);
        return arr;
    }

    /**
     * True if no flags are set on the object.
     * 
     * @return true if no flags have been marked for the entity.
     */
    public boolean isEssential() 
    {
        return flags==0;
    }
    
    /**
     * True if the object has flag 1.
     * 
     * @return true if the flag has been set.
     */
    public boolean isAllowed() 
    {
        // Bit 1 and bit 2 are independent; isEssential is true only when both are clear.
        return (flags&1)!=0;
    }
    
    /**
     * True if the object has flag 2.
     * 
     * @return true if the flag has been set.
     */
    public boolean isDesired() 
    {
        return (flags&2)!=0;
    }
    
    /**
     * Clears all flags for the object, allowing a new cycle of processing.
     */
    public void clearFlags() 
    {
        flags=0;
    }
    
    /**
     * Sets flag 1 on the object.
     */
    public void setAllowed() 
    {
        flags|=1;
    }
    
    /**
     * Sets flag 2 on the object.
     */
    public void setDesired() 
    {
        flags|=2;
    }
    
    /**
     * Gets the name of the behaviour as an identifier.
     * 
     * @return the sanitised name.
     */
    private String getSanitizedName() 
    {
        return NameUtil.prependDollar(name);
    }
    
    /** 
     * Returns the behaviour registered under the sanitised name.
     */
    private BehaviourType findOwnerBehaviour() 
    {
        return findBehaviour(getSanitizedName());
    }
    
    /**
     * Returns true if a behaviour is registered under the name.
     * 
     * @param key the name of the behaviour.
     * @return true if the name is registered.
     */
    public static boolean isRegistered(String key) 
    {
        return registry.containsKey(key);
    }
    
    /**
     * Gets a behaviour by name.
     * 
     * @param key the name of an object.
     * @return the behaviour unique to the name, if in the registry or null otherwise.
     */
    public static BehaviourType findBehaviour(String key) 
    {
        // Returns null for an unregistered name.
        return isRegistered(key)?(BehaviourType)registry.get(key):null;
    }
    
    /**
     * Returns a list of all behaviours as an array.
     * 
     * @return all behaviours in the model.
     */
    public static BehaviourType[] getAllBehaviours() 
    {
        // The result includes copies, and its order follows the HashMap, so it is unspecified.
        Collection collection=registry.values();
        BehaviourType[] arr=new BehaviourType[collection.size()];
        collection.toArray(arr);
        return arr;
    }
    
    /**
     * Rebuilds the cache as the sorted array of resolved behaviours.
     */
    private static void rebuildCache() 
    {
        BehaviourType[] beh=getAllBehaviours();
        ArrayList al=new ArrayList();
        for (int i=0;i<beh.length;i++) 
        {
            BehaviourType b=beh[i];
            // Only behaviours with a resolved attribute enter the cache.
            if (b.isResolved()) al.add(b);
        }
        behaviourCache=new BehaviourType[al.size()];
        al.toArray(behaviourCache);
        Arrays.sort(behaviourCache);
    }
    
    /**
     * Gets the sorted array of resolved behaviours, building it if necessary.
     * @return the behaviour cache.
     */
    public static BehaviourType[] getBehaviourCache() 
    {
        // The cache is built once and kept until reset; later registrations or resolutions do not
        // refresh it.
        if (behaviourCache==null) rebuildCache();
        return behaviourCache;
    }
    
    /**
     * Returns a list of behaviour names as a sorted array.  Returns the current set of
     * resolved behaviours.  
     * 
     * @return the behaviour names as a sorted array.
     */
    public static String[] getBehaviourNames() 
    {
        BehaviourType[] beh=getBehaviourCache();
        String[] arr=new String[beh.length];
        for (int i=0;i<beh.length;i++) arr[i]=beh[i].getName();
        return arr;
    }
    
    /**
     * Resolved links between behaviours in order to perform inheritance.  
     * @return true if all behaviours were resolved successfuly.
     */
    public static boolean resolveAll() 
    {
        boolean noErrors=true;
        // The passes run in dependency order: links, then ancestors, then attributes, then the
        // referenced check. The && operator stops calling later behaviours and passes after the
        // first failure.
        BehaviourType[] arr=getAllBehaviours();
        for (int i=0;i<arr.length;i++) noErrors=noErrors&&arr[i].resolveLinks();
        for (int i=0;i<arr.length;i++) noErrors=noErrors&&arr[i].computeAncestors();
        for (int i=0;i<arr.length;i++) noErrors=noErrors&&arr[i].resolveAttribute();
        for (int i=0;i<arr.length;i++) noErrors=noErrors&&arr[i].checkReferenced();
        return noErrors;
    }
    
    /**
     * Creates the transitions of all behaviours, dumping each state machine
     * at debug level 2.
     * @return true if no errors occurred, false otherwise.
     */
    public static boolean executeAll() 
    {
        boolean noErrors=true;
        BehaviourType[] arr=getAllBehaviours();
        for (int i=0;i<arr.length;i++)
        {
            // The dump runs for every behaviour at debug level 2, even after executeTransitions
            // has been skipped by an earlier failure.
            if (Config.isDebugLevel(2)) arr[i].dumpStateMachine();
            noErrors=noErrors&&arr[i].executeTransitions();
        }
        return noErrors;
    }
    
    /** 
     * Resets the behaviour registry.
     */
    public static void reset() 
    {
        // Ids restart from zero and the cache is rebuilt on next use.
        registry=new HashMap();
        behaviourCache=null;
        instanceCount=0;
    }   
}
