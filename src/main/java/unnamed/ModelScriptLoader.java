/*
 * Turns a parsed ModelSource into the model's static registries: behaviour types with their
 * attributes, states and transitions, then events, generic events and subsets, followed by
 * cross-checks. load parses the source, checks the model name, and then drains behaviours, events,
 * generics and subsets in that order. Each private loader builds one entry and logs any Throwable
 * and returns false instead of throwing. Transitions collect in the shared MatrixGenerator and are
 * generated only after everything else resolves. All state is static, and load clears nothing, so
 * reset must run before another model is loaded.
 */
package unnamed;

import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.text.Logger;

/**
 * This class converts declarative model metadata to the model class
 * registries.
 */
public abstract class ModelScriptLoader implements Observer {
	/**
	 * Empty until load runs; getEscapedModelName camel-cases it when callback classes are looked
	 * up.
	 */
	private static String modelName = "";
	private static MatrixGenerator registry = new MatrixGenerator();

	private ModelScriptLoader() {
	} // prevents instantiation and subclassing

	/**
	 * Converts the specified behaviour type to a behaviour class. State
	 * transitions are written to the matrix registry.
	 */
	private static boolean loadBehaviour(final BehaviourDescriptor desc) {
		try {
			String name = desc.getBehaviourName();
			// firstInvalidIndex returns -1 for a usable name, or the offset of the first bad
			// character, which InvalidNameError uses to split the name.
			int index = StringUtils.firstInvalidIndex(name);
			if (index > -1) {
				throw new InvalidNameError(name, index, desc.getLocation());
			}
			BehaviourType behaviour = new BehaviourType(desc.getBehaviourName(),
					desc.isPersistent(), desc.getLocation());
			// An object type must declare a result type; without one the load fails before
			// any property is added.
			if (desc.isObjectType()) {
				if (desc.getResultType() == null) {
					throw new ReportMessageWithTwoArgs(name, desc.getLocation());
				}
				behaviour.bindAttribute(desc.getResultName(), desc
						.getResultType(), desc.getResultKey());
			}
			// Becomes true once any property is not read-only; further down, a non-essential
			// behaviour with such a property is refused.
			boolean hasStoredAttribute = false;
			AttributeDescriptor[] properties = desc.getProperties();
			for (int i = 0; i < properties.length; i++) {
				AttributeDescriptor property = properties[i];
				String propertyName = property.getAttributeName();
				int invalid = StringUtils.firstInvalidIndex(propertyName);
				if (invalid > -1) {
					throw new InvalidNameError(propertyName, invalid,
							property.getLocation());
				}
				String type = property.getTitle();
				// A title that ValueTypeFactory knows makes a value attribute, and any other title
				// makes a reference attribute, with the same required, read-only and location
				// settings.
				if (ValueTypeFactory.isValueType(type)) {
					behaviour.addAttribute(new ValueTypeAttribute(behaviour,
							propertyName, type, property.isRequired(), property
									.isReadOnly(), property.getLocation()));
				} else {
					behaviour.addAttribute(new ReferenceAttribute(behaviour,
							propertyName, type, property.isRequired(), property
									.isReadOnly(), property.getLocation()));
				}
				hasStoredAttribute = hasStoredAttribute
						|| !property.isReadOnly();
			}
			String[] included = desc.getIncluded();
			for (int i = 0; i < included.length; i++) {
				behaviour.addParentName(included[i]);
			}
			StateEntry[] states = desc.getStates();
			for (int i = 0; i < states.length; i++) {
				StateEntry member = states[i];
				String label = member.getLabel();
				if (!StringUtils.isUsableName(label)) {
					throw new InvalidNameError(label, member.getLocation());
				}
				behaviour.addChildState(label);
			}
			boolean hasTransitionCallback = false;
			TransitionEntry[] transitions = desc.getTransitions();
			for (int i = 0; i < transitions.length; i++) {
				TransitionEntry transition = transitions[i];
				String sourceName = transition.getSourceName();
				String targetName = transition.getTargetName();
				// Both ends must be states the behaviour finds by name, the source must be local,
				// and the target must be compatible with it; the first transition that fails stops
				// this behaviour's load.
				NamedKey source = behaviour.findState(sourceName);
				if (source == null) {
					throw new UnknownSymbolException(sourceName, transition
							.getLocation());
				}
				NamedKey target = behaviour.findState(targetName);
				if (target == null) {
					throw new UnknownSymbolException(targetName, transition
							.getLocation());
				}
				if (!source.isLocal()) {
					throw new StateRoleError(sourceName, "source",
							transition.getLocation());
				}
				if (!target.isCompatibleWith(source)) {
					throw new StateRoleError(targetName, "target",
							transition.getLocation());
				}
				// Transitions are stored in the shared matrix registry, not on the behaviour, so
				// earlier ones stay there even if a later check in this method throws.
				registry.addTransition(behaviour, source, transition
						.getEventName(), transition.getSubscript(), target,
						transition.hasCallback(), transition.getLocation());
				hasTransitionCallback = hasTransitionCallback
						|| transition.hasCallback();
			}
			// No kind or ESSENTIAL clears the flags, ALLOWED and DESIRED each set one flag, and
			// any other kind name leaves the flags as the constructor set them.
			if (desc.isUnspecifiedKind()) {
				behaviour.clearFlags();
			} else {
				String kind = desc.getKindName();
				if (kind.equals("ESSENTIAL")) {
					behaviour.clearFlags();
				} else if (kind.equals("ALLOWED")) {
					behaviour.setAllowed();
				} else if (kind.equals("DESIRED")) {
					behaviour.setDesired();
				}
			}
			// These checks run after the loops, so a refused non-essential behaviour has already
			// added its transitions to the registry.
			if (behaviour.isAllowed() || behaviour.isDesired()) {
				if (!behaviour.isPersistent()) {
					throw new TripleException(behaviour.getName(),
							"non-essential behaviour must have derived state.",
							behaviour.getDescription());
				}
				if (hasStoredAttribute) {
					throw new TripleException(behaviour.getName(),
							"non-essential behaviour cannot have stored attribute(s).",
							behaviour.getDescription());
				}
				if (hasTransitionCallback) {
					throw new TripleException(behaviour.getName(),
							"non-essential behaviour cannot have transition callback(s).",
							behaviour.getDescription());
				}
			}
		} catch (Error e) {
			// Errors are logged with the PackageNameError text in front and other throwables with
			// their message alone; both end this descriptor's load with false.
			Logger.println(new PackageNameError().getMessage() + " - "
					+ e.getMessage());
			return false;
		} catch (Throwable e) {
			Logger.println(e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Converts the specified descriptor to an event class. The class is
	 * enabled when no type or INTERNAL is specified, and disabled when
	 * EXTERNAL is specified.
	 */
	private static boolean loadEvent(final Operation operation) {
		try {
			String name = operation.getEventName();
			int index = StringUtils.firstInvalidIndex(name);
			if (index > -1) {
				throw new InvalidNameError(name, index, operation
						.getLocation());
			}
			Event2 event = new Event2(operation.getEventName(), operation
					.hasCallback(), operation.getLocation());
			AttributeDescriptor[] properties = operation.getParameters();
			for (int i = 0; i < properties.length; i++) {
				AttributeDescriptor property = properties[i];
				String propertyName = property.getAttributeName();
				int invalid = StringUtils.firstInvalidIndex(propertyName);
				if (invalid > -1) {
					throw new InvalidNameError(propertyName, invalid,
							property.getLocation());
				}
				String type = property.getTitle();
				if (ValueTypeFactory.isValueType(type)) {
					event.addAttribute(new ValueTypeAttribute(event, propertyName,
							type, property.isRequired(), property.isReadOnly(),
							property.getLocation()));
				} else {
					event.addAttribute(new ReferenceAttribute(event,
							propertyName, type, property.isRequired(), property
									.isReadOnly(), property.getLocation()));
				}
			}
			// No type or INTERNAL enables the event and EXTERNAL disables it; any other type name
			// leaves it as constructed and still returns true.
			if (operation.hasNoType()) {
				event.enable();
				return true;
			}
			String typeName = operation.getTypeName();
			if (typeName.equals("INTERNAL")) {
				event.enable();
				return true;
			}
			if (typeName.equals("EXTERNAL")) {
				event.disable();
			}
		} catch (Error e) {
			Logger.println(new PackageNameError().getMessage() + " - "
					+ e.getMessage());
			return false;
		} catch (Throwable e) {
			Logger.println(e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Generates a generic event class for a group specification.
	 */
	private static boolean loadGeneric(final NamedTable group) {
		try {
			String name = group.getGenericName();
			int index = StringUtils.firstInvalidIndex(name);
			if (index > -1) {
				throw new InvalidNameError(name, index, group
						.getLocation());
			}
			GenericEvent event = new GenericEvent(name, group.getLocation());
			MatchEntry[] entries = group.getEntries();
			for (int i = 0; i < entries.length; i++) {
				// Entries are only recorded here; they are checked later, when load calls
				// GenericEvent.resolveAll.
				event.addParameter(entries[i].getEventName(), entries[i].getSubscript());
			}
		} catch (Error e) {
			Logger.println(new PackageNameError().getMessage() + " - "
					+ e.getMessage());
			return false;
		} catch (Throwable e) {
			Logger.println(e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Creates a record in the subset registry associating all the elements of
	 * an attribute entry.
	 */
	private static boolean loadSubset(final ModelEntry entry) {
		try {
			String name = entry.getSubsetName();
			int index = StringUtils.firstInvalidIndex(name);
			if (index > -1) {
				throw new InvalidNameError(name, index, entry
						.getLocation());
			}
			// The subset takes the entry's behaviour type names and event names.
			Subset subset = Subset.declare(name, entry.getLocation());
			subset.addBehaviourTypeNames(entry.getBehaviourNames());
			subset.addEventNames(entry.getEventNames());
		} catch (Error e) {
			Logger.println(new PackageNameError().getMessage() + " - "
					+ e.getMessage());
			return false;
		} catch (Throwable e) {
			Logger.println(e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Loads model specifications to the model class registries.
	 */
	public static boolean load(final ModelSource source) {
		// The parse result seeds valid, so a failed parse suppresses all descriptor loading below.
		boolean valid = source.parse();

		modelName = source.getModelName();
		// A missing name is logged and replaced by an empty string, so getModelName does not
		// return null afterwards.
		if (modelName == null) {
			Logger.println(Messages.modelNameMissingError());
			modelName = "";
			valid = false;
		} else {
			int index = StringUtils.firstInvalidIndex(modelName);
			if (index > -1) {
				Logger.println(new InvalidNameError(modelName, index)
						.getMessage());
				valid = false;
			}
		}

		// Create routing matrix while loading states:
		for (BehaviourDescriptor behaviour = source.nextBehaviour(); behaviour != null; behaviour = source
				.nextBehaviour()) {
			// valid is tested first, so after the first failure the remaining descriptors are
			// still drawn from the source but are neither loaded nor reported.
			valid = valid && loadBehaviour(behaviour);
		}
		for (Operation event = source.nextEvent(); event != null; event = source
				.nextEvent()) {
			valid = valid && loadEvent(event);
		}
		for (NamedTable generic = source.nextGeneric(); generic != null; generic = source
				.nextGeneric()) {
			valid = valid && loadGeneric(generic);
		}
		// Create subset registry for attribute entries:
		for (ModelEntry subset = source.nextSubset(); subset != null; subset = source
				.nextSubset()) {
			valid = valid && loadSubset(subset);
		}
		// The checks run in this order and stop at the first false: the matrix is generated only
		// after behaviours, events and generics resolve, and executeAll runs only after
		// generation.
		return valid && BehaviourType.resolveAll() && Event2.validateAll()
				&& GenericEvent.resolveAll() && registry.generate()
				&& BehaviourType.executeAll() && Subset.validateAll();
	}

	/**
	 * Returns the name of the loaded model.
	 */
	public static String getModelName() {
		return modelName;
	}

	/**
	 * Returns the model name converted to camel case.
	 */
	public static String getEscapedModelName() {
		return StringUtils.toCamelCase(modelName);
	}

	/**
	 * Clears the model name and all model class registries.
	 */
	public static void reset() {
		// Also replaces the matrix, so transitions from an earlier load are not carried into the
		// next one.
		modelName = "";
		registry = new MatrixGenerator();
		BehaviourType.reset();
		Event2.reset();
		GenericEvent.clearRegistry();
		Subset.reset();
	}

}
