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
	
	public static ToolbarAction fromRequest(QueryStringResponse request) {
		// FNC selects the action; a missing or empty code gives FunctionCodeError without an
		// argument.
		String function = request.getParameter("FNC");
		if ((function == null) || "".equals(function)) {
			return new FunctionCodeError();
		}
		try {
			// A non-numeric code, a code outside 0..9 and an exception from an action constructor
			// all end in FunctionCodeError carrying the raw code.
			switch (Integer.parseInt(function)) {
				case 0:
					return new SubsetsPage();
				case 1:
					return new LoadBehaviourAction(request);
				case 2:
					return new BehaviourInstance(request);
				case 3:
					return new InstanceAttributes(request);
				case 4:
					return new ContextEvents(request);
				case 5:
					return new EventRequest(request);
				case 6:
					return new InstancesPage();
				case 7:
					return new EventSubmitPage(request);
				case 8:
					return new ChangeAcceptor();
				case 9:
					return new CancelChangesAction();
			}
		} catch (Exception e) {
			// falls through to error handler
		}
		return new FunctionCodeError(function);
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
