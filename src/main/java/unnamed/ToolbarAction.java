package unnamed;

/**
 * Base class for actions selected by a function code.
 */
public abstract class ToolbarAction {
	protected boolean enabled = true;
	protected boolean visible = false;
	protected String text;
	protected String stylesheet;
	
	protected ToolbarAction() {
	}
	
	public static ToolbarAction fromRequest(QueryStringRequest request) {
		// FNC selects the action; a missing or empty code gives FunctionCodeErrorAction without an
		// argument.
		String function = request.getParameter("FNC");
		if ((function == null) || "".equals(function)) {
			return new FunctionCodeErrorAction();
		}
		try {
			// A non-numeric code, a code outside 0..9 and an exception from an action constructor
			// all end in FunctionCodeErrorAction carrying the raw code.
			switch (Integer.parseInt(function)) {
				case 0:
					return new SubsetsAction();
				case 1:
					return new BehavioursAction(request);
				case 2:
					return new InstancesAction(request);
				case 3:
					return new InstanceAttributesAction(request);
				case 4:
					return new EventsAction(request);
				case 5:
					return new EventFormAction(request);
				case 6:
					return new InstancesInContextAction();
				case 7:
					return new SubmitEventAction(request);
				case 8:
					return new ChangeAcceptor();
				case 9:
					return new CancelChangesAction();
			}
		} catch (Exception e) {
			// falls through to error handler
		}
		return new FunctionCodeErrorAction(function);
	}

	public String getStylesheet() {
		return stylesheet;
	}

	public abstract void execute();

	public String toString() {
		// Null until execute has set it.
		return text;
	}
}
