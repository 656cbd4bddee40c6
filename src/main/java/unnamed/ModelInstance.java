/*
 * Holds one model's runtime state for a context object: its attribute values and its current
 * state. Attribute values live in a map keyed by attribute, filled with type defaults at
 * construction. Hidden attributes are left out of the map and computed from the context on each
 * read. Non-persistent models keep their state in _currentState, starting from the model's created
 * state. Persistent models ask the model's persistence handler on each resolve and ignore setState
 * and enterState. dispatch looks up its transition from the state stored by saveLastState, so
 * saveLastState must run before it.
 */
package unnamed;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.text.Logger;

import java.util.Collection;
import java.util.HashMap;

public class ModelInstance {
	private BehaviourType _model;
	private ModelObject _context;
	/**
	 * Keys are the model's EventAttribute objects; initValues puts only non-hidden attributes in
	 * the map.
	 */
	private HashMap _values;
	/**
	 * Stays null for persistent models, whose state comes from the persistence handler.
	 */
	private Terminal _currentState;
	private NamedKey _lastState;
		
	private ModelInstance() {
		// not implemented
	}
	
	public ModelInstance(ModelObject context, BehaviourType model) {
		_context = context;
		_model = model;
		
		if (!model.isPersistent()) {
			_currentState = CreatedState.forModel(_model);
		}
		
		// initValues reads _model, so it must come after that field is assigned.
		initValues();
	}
	
	public ModelObject getContext() {
		return _context;
	}
	
	public ModelInstance getParent() {
		return _context.getPrimary();
	}
	
	public BehaviourType getModel() {
		return _model;
	}
	
	public ModelInstance[] getSlots() {
		return _context.getSlots();
	}
	
	public String getModelName() {
		return _model.getName();
	}	
	
	public DataType getTypedValue(String name, String typeName) {
		EventAttribute attribute = _model.getAttribute(name);
			
		if (attribute == null) {
			throw new ReferenceException(_context, _model, name);	
		}
		
		// The attribute's title is its type name; an exact string match with the requested type is
		// required.
		if (!attribute.getTitle().equals(typeName)) {
			throw new ReferenceException(_context, _model, attribute, name);
		}
		
		return resolveValue(attribute);
	}

	public DataType getReferenceValue(String name) {
		EventAttribute attribute = _model.getAttribute(name);
		
		if (attribute == null) {
			throw new ReferenceException(_context, _model, name);
		}

		// Only attributes declared as resolved references may be read as references.
		if (!(attribute instanceof ResolvedReferenceAttribute)) {
			throw new ReferenceException(_context, _model, attribute, name);
		}
			
		return resolveValue(attribute);
	}
	
	private DataType resolveValue(EventAttribute attribute) {
		DataType value;
		
		// Hidden attributes have no map entry, so their value is computed from the context each
		// time.
		if (attribute.isHidden())
			value = attribute.getDataType(_context);
		
		else
			value = (DataType) _values.get(attribute);
		
		return value;
	}
	
	public void setValue(String name, DataType value) {
		EventAttribute attribute = _model.getAttribute(name);	
		
		if (attribute == null) {
			throw new ReferenceException(_context, _model, name);	
		}
		
		boolean match;
		
		// A null value reaches the cast below, and its isNullReference call then raises
		// NullPointerException.
		if (value instanceof ValueType) {
			match = value.getTypeName().equals(attribute.getTitle());
		}

		else {
			ReferenceType ref = (ReferenceType) value;
			
			// Allow null references
			match = ref.isNullReference() || value.getTypeName().equals(attribute.getTitle());
		}
	
		if (match) {
			_values.put(attribute, value); 
		}
		
		else {
			throw new ReferenceException(_context, _model, attribute, value);
		}
	}
	
	private void initValues() {
		EventAttribute[] attributes = _model.getAttributes();
		
		_values = new HashMap(attributes.length);
		
		for (int i=0; i<attributes.length; i++) {
			EventAttribute attribute = attributes[i];
			
			if (!attribute.isHidden()) {
				DataType typedValue;
				
				// References start as the null reference; value attributes start with the
				// factory's default for their type name.
				if (attribute instanceof ResolvedReferenceAttribute)
					typedValue = ReferenceType.getNullReference();
					
				else
					typedValue = ValueTypeFactory.newInstance(attribute.getTitle());
					
				_values.put(attribute, typedValue);				
			}
			
		}
			
	}
	
	/**
	 * Any exception while resolving gives the undefined state's name instead, for example when the
	 * persistence handler returns an undeclared name.
	 */
	public String getCurrentStateName() {
		try {
			return resolveCurrentState().getName();
		}
	
		catch (Exception e) {
			// fall through
		}
		
		return UndefinedState.getInstance().getName();	
	}
	
	public void setState(String stateName) {
		if (_model.isPersistent())
			return;
		
		// Only Terminal states may be set; a state declared with any other kind is rejected.
		NamedKey state = _model.findState(stateName);
		
		if (state == null) {
			throw new StringPairException(stateName, "undeclared state name");
		}
			
		else if (state instanceof Terminal) {
			_currentState = (Terminal) state;
		}
		
		else {
			throw new StringPairException(stateName, "non-deterministic or invalid state");				
		}
	}
	
	/**
	 * In the persistent branch, only StringPairException is logged before it is rethrown. Other
	 * failures, such as a BehaviourException from the handler, pass through without being logged.
	 */
	public NamedKey resolveCurrentState() {
		NamedKey state;
		
		if (_model.isPersistent()) {
			try {
				IStateName stateHandler = _model.getPersistence();
				String stateName = stateHandler.getStateName(_context);
				state = _model.findState(stateName);
				
				if (state == null)
					throw new StringPairException(stateName, "state name not declared");
				
				else if (!(state instanceof Terminal))
					throw new StringPairException(stateName, "non-deterministic or invalid state");								
			}

			catch (StringPairException ie) {
				Logger.println(ie.getMessage());
				throw ie;
			}
		}
			
		else {
			state = (NamedKey) _currentState;
		}
			
		return state;	
	}
	
	public NamedKey getLastState() {
		return _lastState;
	}
	
	private void enterState(NamedKey state) {
		if (_model.isPersistent())
			return;
	
		// OldState keeps the current state.
		if (state instanceof OldState) {
			// leaves the current state unchanged
		}
				
		else if (state instanceof Terminal) {
			_currentState = (Terminal) state;
		}
				
		else {
			throw new StringPairException(state.getName(), "non-deterministic or invalid state");			
		}
			
	}
	
	public void collectTriggers(Collection items, Collection events) {
		_model.collectRepertoire(items);	
		// getCurrentStateName is used here, so a state that cannot be resolved passes the
		// undefined state's name instead of throwing.
		_model.collectRepertoireExcluding(getCurrentStateName(), events);
	}
	
	public boolean canHandle(String name) {			
		// Unlike getCurrentStateName, this lets resolution failures propagate. The cast holds
		// because both branches of resolveCurrentState yield a Terminal.
		return ((Terminal) resolveCurrentState()).accepts(name);
	}

	public void checkTransition(QualifiedName name) {
		String className = name.getClassName();
		String memberName = name.getMemberName();
		
		boolean found = _model.hasRepertoireItem(name);
		
		// Transitions are enforced only for essential models, and only for names in their
		// repertoire.
		if (_model.isEssential() && found) {
			NamedKey state = resolveCurrentState();
			
			if (!_model.hasTransition(state, className, memberName)) {
				throw new EventOutOfContextError(getParent().getModel().getName(), getCurrentStateName(), className, name.getMemberName());
			}
	
		}

	}

	public void saveLastState() {
		_lastState = resolveCurrentState();
	}
	
	public void submitEvent(ModelEvent event, QualifiedName name) {		
		String eventName = event.getName();
		String behaviorName = name.getMemberName();
		
		_model.hasRepertoireItem(name);		
	
		EventAttribute[] eventAttributes = event.getAttributes();
					
		// Event attributes are matched to this model's attributes by name. Names the model lacks
		// are skipped, and incompatible values are logged, not thrown.
		for (int i=0; i<eventAttributes.length; i++) {
			EventAttribute eventAttribute = eventAttributes[i];
			String attributeName = eventAttribute.getName();
			
			EventAttribute attribute = _model.getAttribute(attributeName);

			if (attribute != null) {
				DataType value = event.getDataType(eventAttribute);
			
				if (attribute.isCompatible(eventAttribute, value))
					setValue(attributeName, value);
	
				else
					Logger.println(Messages.attributeTypeMismatchError(
						attributeName, event.getName(), eventAttribute.getTitle(), _model.getName(), attribute.getTitle())
					);
					
			}
			
		}
		
		// The state is resolved after the attribute values are copied, so a persistent handler
		// sees the new values.
		NamedKey state = resolveCurrentState();			
		TransitionKey transition = _model.getTransition(state, eventName, behaviorName);
		
		if (transition != null) {
			// Only optional transitions fire here; other transitions are left to dispatch.
			if (transition.isOptional()) {
				EventTransition t = transition.getTransition();				
				t.fire(_context, event, behaviorName);		
			}
		
		}

	}
	
	public void dispatch(QualifiedName name, PostStateChecks queue) {
		String className = name.getClassName();
		String memberName = name.getMemberName();
		
		if (_model.hasRepertoireItem(name)) {
			// This is the state recorded by saveLastState, not the current one.
			NamedKey state = getLastState();
			TransitionKey transition = _model.getTransition(state, className, memberName);
			
			if (transition != null) {
				if (_model.isPersistent()) { 
					// For persistent models the state change is queued as a post-state check
					// rather than applied here.
					queue.addCheck(this, transition);
				}
			
				else {					
					NamedKey resultState = transition.getValue(); 
					enterState(resultState);															
				}
																
			}
			
		}

	}
	
	public boolean isOriginal() {
		return _model.isOriginal();
	}
	
	public boolean isExported() {
		// Same result as isOriginal.
		return isOriginal(); 
	}

}
