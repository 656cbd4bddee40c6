package unnamed;

import java.util.HashMap;

/**
 * Model object numbered with negative order values, registered for each
 * behaviour type.
 */
public class SeedInstance extends ModelObject {
	/**
	 * Counts downward, so the first instance gets order -1 and the second -2; shared by all
	 * behaviour types until resetCounter.
	 */
	private static int counter = 0;
	private static HashMap instances = new HashMap();

	private SeedInstance() {
		/* prevents instantiation */
		super();
	}

	public SeedInstance(BehaviourType model) {
		super(model);
		// A later instance for the same behaviour type replaces the earlier one in the map, while
		// the counter still advances.
		instances.put(model, this);
		order = --counter;
	}

	/**
	 * Returns the name of the primary behaviour's persistence.
	 */
	public String getName() {
		return getPrimary().getModel().getName();
	}

	/**
	 * Resets the counter.
	 */
	public static void resetCounter() {
		counter = 0;
	}

	/**
	 * Returns the instance registered for the behaviour type.
	 */
	public static SeedInstance forModel(BehaviourType model) {
		return (SeedInstance) instances.get(model);
	}

}
