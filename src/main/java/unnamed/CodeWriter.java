package unnamed;

import java.io.PrintWriter;

/**
 * Base class for one generated member of a callback class.
 */
public abstract class CodeWriter
{
    private static final String INDENT = "    ";

    private PrintWriter writer;

    public CodeWriter() {}

    /**
     * Writes the member to the writer.
     */
    public void generate(PrintWriter writer)
    {
	this.writer = writer;
	generateBody();
    }

    public abstract void generateBody();

    /**
     * True if the member needs the java.util.Date import.
     */
    public boolean needsDateImport()
    {
	return false;
    }

    /**
     * Writes the opening line of a public method; the body and the closing brace follow.
     */
    protected void writeMethodHeader(String name, String[] parameterTypes,
	String[] parameterNames, String returnType)
    {
	StringBuffer header = new StringBuffer("public " + returnType + " " + name + "(");
	for (int i = 0; i < parameterTypes.length; i++) {
	    if (i > 0) header.append(", ");
	    header.append(parameterTypes[i] + " " + parameterNames[i]);
	}
	header.append(") {");
	writeLine(1, header.toString());
    }

    protected void writeLine(int indentLevel, String text)
    {
	for (int i = 0; i < indentLevel; i++) writer.print(INDENT);
	writer.println(text);
    }

    protected String quote(String text)
    {
	return "\"" + text + "\"";
    }
}
