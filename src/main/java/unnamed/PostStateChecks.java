package unnamed;

import java.util.ArrayList;

/**
 * The post-state checks that a submission queues for its persistent behaviours: the state that
 * each should reach, compared once the event's callbacks have run with the state its callback
 * gives.
 */
public class PostStateChecks {
	private ArrayList checks = new ArrayList();	// of PostStateCheck
	private ModelEvent owner;

	public void setOwner(ModelEvent owner) {
		this.owner = owner;
	}

	public void addCheck(ModelInstance instance, TransitionKey transition) {
		checks.add(new PostStateCheck(instance, owner, transition));
	}

	/**
	 * Records the state reached by each instance that the owner event moved.
	 */
	public void recordReachedStates() {
		for (int i=0; i<checks.size(); i++)
			((PostStateCheck) checks.get(i)).updateValue(owner);
	}

	/**
	 * Returns the checks that failed: the post-state errors.
	 */
	public PostStateChecks failedChecks() {
		PostStateChecks errors = new PostStateChecks();
		errors.owner = owner;
		for (int i=0; i<checks.size(); i++) {
			PostStateCheck check = (PostStateCheck) checks.get(i);
			if (!check.isSatisfied())
				errors.checks.add(check);
		}
		return errors;
	}

	public int size() {
		return checks.size();
	}

	public PostStateCheck getItem(int index) {
		return (PostStateCheck) checks.get(index);
	}

	/**
	 * True when an essential behaviour (one without flags) is among the checks.
	 */
	public boolean isAnyEssential() {
		for (int i=0; i<checks.size(); i++)
			if (getItem(i).isImpossible()) return true;
		return false;
	}
}
