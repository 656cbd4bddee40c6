/*
 * Writes a generated class body: one event-handler method whose signature comes from EventHandler
 * and whose body calls submitToModel.
 */
package unnamed;

public class SubmitCodeWriter extends CodeWriter implements FontConstants
{
	protected SubmitCodeWriter() {}

	public void generateBody()
	{
		// Write the event-specific methods
		writeMethodHeader(
				EventHandler.getHandlerMethodName(),
				EventHandler.getParameterTypes(),
				EventHandler.getExceptionTypes(),
				EventHandler.getReturnType());
		{
			writeLine(2, "this.submitToModel();");
		}
		writeLine(1, "}");
	}
}
