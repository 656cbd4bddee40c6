/*
 * Emits a void method named by EventValueBinding.toMethodName(name), with EventValueBinding's
 * parameter types and argument names, followed at once by a closing brace.
 */
package unnamed;

/**
 * Code generator block that writes an empty void method.
 */

public class VoidMethodBlock extends TypedElement
{
    protected VoidMethodBlock()
    {
    }

    public VoidMethodBlock(String name, String datatype)
    {
        super(name, datatype);
    }

    public void generateBody()
    {
        writeMethodHeader(
            EventValueBinding.toMethodName(name),
            EventValueBinding.getParameterTypeNames(),
            EventValueBinding.getArgumentNames(),
            "void");

        writeLine(1, "}");
    }
}
