package unnamed;

/**
 * Generates the implementation method for a derived state. The generated
 * method returns the first declared simple state, or null if there is none.
 */
public class StateMethodGenerator extends CodeWriter {
	private String[] states;

	protected StateMethodGenerator() {
	}

	public StateMethodGenerator(String[] states) {
		this.states = states;
	}

	public void generateBody() {
		writeMethodHeader(DerivedStateHandler.getStateMethodName(),
				DerivedStateHandler.getParameterTypes(), DerivedStateHandler
						.getExceptionTypes(), DerivedStateHandler
						.getReturnType());
		// No simple states gives a method returning null; otherwise it returns the first state,
		// and the comment lists every state quoted and comma-separated.
		if (states.length == 0) {
			writeLine(2, "// no simple states declared in metadata");
			writeLine(2, "return null;");
		} else {
			writeLine(2, "// valid states are: " + formatStateList());
			writeLine(2, "return " + quote(states[0]) + ";");
		}
		// Closes the method body at indent level 1.
		writeLine(1, "}");
	}

	/**
	 * Lists the valid states for a comment in the generated code.
	 */
	private String formatStateList() {
		if (states.length == 0) {
			return "";
		}
		StringBuffer buffer = new StringBuffer(quote(states[0]));
		for (int i = 1; i < states.length; i++) {
			buffer.append(", " + quote(states[i]));
		}
		return buffer.toString();
	}

}
