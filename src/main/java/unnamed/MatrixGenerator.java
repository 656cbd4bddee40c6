/*
 * Collects transition specs through addTransition. generate then drives a RuleTable through a
 * fixed run of check and rewrite steps, turns the surviving EventInstances into TransitionRules on
 * each spec's BehaviourType, blocks the collected data-set events and logs the matrix. Any
 * exception from a step makes generate log its message and return false.
 */
package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Assembles the object matrix from the registered TransitionSpecs and binds
 * the resulting transitions to their behaviour types.
 */

public class MatrixGenerator
{
	/**
	 * Holds TransitionSpecs from addTransition. It is never cleared, so they build up across
	 * generate calls.
	 */
	private ArrayList bindings;
	/**
	 * Rebuilt by generate; buildObjects, writeMatrix and logSection need it set.
	 */
	private RuleTable rules;
	private ScenarioChecker context;
	private EntryList output;
	private UnboundBinding[] dataSets;

	public MatrixGenerator()
	{
		bindings = new ArrayList();
	}

	/**
	 * For each collected UnboundBinding, asks its root BehaviourType to block the event named by
	 * its key; dataSets must already be set by generate.
	 */
	private void applyDataSets()
	{
		for (int index = 0; index < dataSets.length; index++)
		{
			UnboundBinding key = dataSets[index];
			BehaviourType state = key.getRoot();

			state.blockEvent(key.toKey());
		}
	}

	private void buildObjects()
	{
		for (int index = 0; index < bindings.size(); index++)
		{
			TransitionSpec transition = (TransitionSpec) bindings.get(index);
			BehaviourType type = transition.getModel();
			NamedKey source = transition.getSource();
			NamedKey target = transition.getTarget();
			String event = transition.getEvent();
			boolean flagged = transition.hasCallback();
			// The order was set by RuleTable.addItem. Each remaining instance with that index
			// yields one TransitionRule.
			int index_ = transition.getOrder();

			// A spec with order 2 gains one rule per remaining instance with index 2, and none if
			// no such instance remains.
			for (int inner = 0; inner < rules.count(); inner++)
			{
				EventInstance instance = rules.getItem(inner);

				if (index_ == instance.getIndex())
					type.addTransition(new TransitionRule(type, source, instance.toKey(), target, event, flagged));
			}
		}
	}

	public boolean generate()
	{
		try
		{
			// The table is rebuilt from every binding added so far, so each spec gets its order
			// from addItem here.
			rules = new RuleTable();

			for (int index = 0; index < bindings.size(); index++)
				rules.addItem((TransitionSpec) bindings.get(index));

			context = new ScenarioChecker();
			rules.flatten();
			rules.applyContext(context);

			// Each check step throws on failure, which skips every later step and lands in the
			// catch below.
			rules.checkRules(bindings);
			rules.checkErrors();
			rules.checkMissing();

			output = rules.buildModel();
			output.validateAll();
			context.verify(output);
			rules.checkComplete();

			rules.removeDisabled();
			rules.expandMultiples();

			rules.finishAll();
			dataSets = rules.collectDataSets();

			buildObjects();
			applyDataSets();

			writeMatrix();
			logSection(2, "Final Object Matrix");
			return true;
		}
		catch(Exception x)
		{
			Logger.println(x.getMessage());
			return false;
		}
	}

	public void addTransition(
		BehaviourType type,
		NamedKey source,
		String event,
		String subscript,
		NamedKey target,
		boolean callback,
		String location)
	{
		bindings.add(
			new TransitionSpec(
				type,
				source,
				event,
				subscript,
				target,
				callback,
				location));
	}

	private String describe(BehaviourType type, QualifiedName pair)
	{
		String stType = pair.getClassName();
		Event2 eventType = Event2.getByName(stType);

		// Uses the full pair text only when the event named by the pair's class name has
		// conflicting behaviour for this type; otherwise it uses the class name alone.
		if (eventType.hasConflictingBehaviour(type))
			return pair.toString();
		else
			return stType;
	}

	/**
	 * Joins with ", "; aar must hold at least one name, which writeMatrix ensures by checking
	 * pairs.length first.
	 */
	private String describeAll(BehaviourType type, QualifiedName[] aar)
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append(describe(type, aar[0]));

		for (int index = 1; index < aar.length; index++)
			buffer.append(", " + describe(type, aar[index]));

		return buffer.toString();
	}

	private void writeMatrix()
	{
		GenericEvent[] aar = GenericEvent.getAll();

		Arrays.sort(aar);

		BehaviourType[] behaviours = BehaviourType.getBehaviourCache();

		for (int outer = 0; outer < aar.length; outer++)
		{
			GenericEvent tEv = aar[outer];

			for (int inner = 0; inner < behaviours.length; inner++)
			{
				BehaviourType behaviourType = behaviours[inner];
				// The behaviour's position in the cache serves as the slot index passed to
				// getPairs.
				QualifiedName[] pairs = rules.getPairs(tEv, inner);

				if (pairs.length > 0)
					Logger.println(
						Messages.genericExpansionMessage(
							tEv.getName(),
							behaviourType.getName(),
							describeAll(behaviourType, pairs)));
			}
		}
	}

	/**
	 * Prints the rule table under a title if the given debug level is enabled.
	 */

	private void logSection(int level, String title)
	{
		if (Config.isDebugLevel(level))
		{
			Logger.println(Messages.separatorLine());
			Logger.println(title);
			rules.printTable();
			Logger.println(Messages.separatorLine());
		}
	}
}
