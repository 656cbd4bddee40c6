/*
 * Writes an empty method for one transition: the name comes from the transition text, the
 * parameters and return type from EventTransition, and the body is closed at once.
 */
package unnamed;

/**
 * Code generator block that writes an empty method stub.
 */

public class TransitionMethodGenerator extends CodeWriter
{
    private String text;

    protected TransitionMethodGenerator()
    {
    }

    public TransitionMethodGenerator(String text)
    {
        this.text = text;
    }

    public void generateBody()
    {
        writeMethodHeader(
            EventTransition.toMethodName(text), 
            EventTransition.getParameterTypeNames(),
            EventTransition.getParameterNames(), 
            EventTransition.getReturnType());

        writeLine(1, "}");
    }
}
