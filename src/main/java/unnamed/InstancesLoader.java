/*
 * Rebuilds object instances from an InstancesReader and registers them with InstanceSelector.
 * loadAll reads instance entries in turn, and each must be followed at once by a behaviour entry
 * naming its root type. Further behaviours may follow, each with its attribute entries. Value
 * attributes are parsed and set immediately. Reference attributes wait in pendingAttributes until
 * every object exists, and are then resolved by object key. An exception escaping the pass is
 * logged and rethrown as InstancesNotLoadedError, and the reader is closed in every case.
 */
package unnamed;

import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class InstancesLoader implements Observer {

    private InstancesReader source;
    /**
     * Objects in load order; they are registered with InstanceSelector only at the end of loadAll.
     */
    private ArrayList objects = new ArrayList();	// of ObjectInstance
    /**
     * Maps each instance key from the file to its ObjectInstance; it is used to reject duplicate
     * keys and to find reference targets.
     */
    private HashMap objectsById = new HashMap();
    /**
     * Maps each unresolved reference record to the ModelInstance slot that owns it.
     */
    private HashMap pendingAttributes = new HashMap();	/*
     * of ValueAttributeEntries
     * and their containing
     * models
     */

    private InstancesLoader() {
    }

    public InstancesLoader(InstancesReader source) {
        this.source = source;
    }

    /**
     * A value that fails to parse is logged with its location and left unset. A reference whose
     * value is "null", in any letter case, is dropped here.
     */
    private void applyAttribute(ObjectInstance context, ModelInstance model,
            AttributeRecord next) {
        String modelName = model.getModel().getName();
        String itemName = next.getName();
        String itemValue = next.getValue();
        if (next instanceof ValueAttributeRecord) {
            try {
                context.setAttribute(modelName, itemName,
                        ValueTypeFactory.parseFrom(next.getType(), itemValue));
            } catch(Exception e) {
                Logger.println(
                        new LocatedException(((ValueAttributeRecord)next), e.getMessage()).getMessage());
            }
        } else {
            if (!itemValue.equalsIgnoreCase("null")) {
                pendingAttributes.put(next, model);
            }
        }
    }

    /**
     * Sets the slot's state, then consumes attribute entries until the reader returns null at the
     * next instance or behaviour entry.
     */
    private void loadBehaviour(ObjectInstance context, BehaviourEntry entry) {
        try {
            String typeName = entry.getName();
            BehaviourType scope = BehaviourType.findBehaviour(typeName);
            if (scope == null) {
                throw new MissingMetadataError(entry);
            }
            ModelInstance model = context.slotFor(scope);
            if (!context.hasBehaviour(scope)) {
                throw new BehaviourContainmentError(entry, context.getPrimary().getModel());
            }
            String state = entry.getState();
            model.setState(state);
            AttributeRecord next = this.source.nextAttribute();
            while (next != null) {
                applyAttribute(context, model, next);
                next = this.source.nextAttribute();
            }
        } catch(StringPairException ex) {
            throw ex;
        } catch(Exception e) {
            Logger.println(e.getMessage());
            AttributeRecord next = this.source.nextAttribute();
            while (next != null) {
                next = this.source.nextAttribute();
            }
        }
        return;
    }

    /**
     * A missing or unresolved root type, or a key already used, throws out to loadAll and aborts
     * the whole load.
     */
    private void loadObject(InstanceSpec entry, BehaviourEntry typeEntry) {
        BehaviourType scope =
                BehaviourType.findBehaviour(typeEntry.getName());
        if (scope == null) {
            throw new MissingMetadataError(typeEntry);
        }
        if (!scope.isResolved()) {
            throw new RootTypeError(typeEntry);
        }
        String id = entry.getKey();
        if (objectsById.containsKey(id)) {
            throw new ObjectIdInUseError(entry);
        }
        ObjectInstance object = new ObjectInstance(scope);
        objectsById.put(id, object);
        objects.add(object);
        loadBehaviour(object, typeEntry);
        // Behaviour entries keep belonging to this object until the reader reaches a non-behaviour
        // entry.
        typeEntry = this.source.nextBehaviour();
        while (typeEntry != null) {
            loadBehaviour(object, typeEntry);
            typeEntry = this.source.nextBehaviour();
        }
    }

    public int loadAll() {
        int count = 0;

        try {
            InstanceSpec entry = this.source.nextInstance();
            while (entry != null) {
                BehaviourEntry typeEntry = this.source.nextBehaviour();
                // An instance whose next entry is not a behaviour aborts the load.
                if (typeEntry == null) {
                    throw new NoRootBehaviourError(entry);
                }
                loadObject(entry, typeEntry);
                count++;
                entry = this.source.nextInstance();
            }

            // references can only be resolved once every model is loaded
            for (Iterator it = pendingAttributes.keySet().iterator(); it.hasNext();) {
                ReferenceAttributeRecord attribute = (ReferenceAttributeRecord)it.next();
                String targetName = attribute.getValue();
                // An unknown target key, or a target lacking the referenced type's behaviour, is
                // logged and that reference is skipped.
                if (objectsById.containsKey(targetName)) {
                    ObjectInstance target = (ObjectInstance)objectsById.get(targetName);
                    BehaviourType scope = BehaviourType.findBehaviour(attribute.getType());
                    if (!target.hasBehaviour(scope)) {
                        Logger.println(new ReferenceMismatchError(attribute).getMessage());
                        continue;
                    }
                    ModelInstance model = (ModelInstance)pendingAttributes.get(attribute);
                    // The owning object is taken from the slot's context, which must be an
                    // ObjectInstance for the cast.
                    ObjectInstance modelContext = (ObjectInstance)model.getContext();
                    ReferenceType resolved = new ReferenceType(attribute.getType(), target);
                    modelContext.setAttribute(model.getModel().getName(),
                            attribute.getName(), resolved);
                } else {
                    Logger.println(new UnknownReferenceError(attribute).getMessage());
                }
            }

            // Registration comes after every object and reference is processed, so a load that
            // fails earlier registers none of its objects.
            for (int i=0; i < objects.size(); i++) {
                ObjectInstance object = (ObjectInstance)objects.get(i);
                InstanceSelector.register(object);
            }
        } catch(Exception e) {
            Logger.println(e.getMessage());
            throw new InstancesNotLoadedError(this.source.getFileName());
        } finally {
            this.source.close();
        }
        return count;
    }

}
