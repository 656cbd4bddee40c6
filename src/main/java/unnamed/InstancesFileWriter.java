/*
 * Writes each entry as one "kind : name = detail" line through a PrintWriter over a FileWriter,
 * which replaces any existing file content. Output is buffered, so close must be called for the
 * lines to reach the file.
 */
package unnamed;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes instance data as "kind : name = detail" lines, the format InstancesFileReader reads back.
 */
public class InstancesFileWriter implements InstancesWriter
{
    private PrintWriter writer;

    public InstancesFileWriter(String fileName) throws IOException
    {
	writer = new PrintWriter(new FileWriter(fileName));
    }

    public void writeInstance(InstanceSpec instance)
    {
	// The key goes in the detail position because the reader builds InstanceSpec(detail,
	// entityName), so the key read back is the one written.
	writeLine("INSTANCE", instance.getValue(), instance.getKey());
    }

    public void writeBehaviour(BehaviourEntry behaviour)
    {
	writeLine("BEHAVIOUR", behaviour.getName(), behaviour.getState());
    }

    public void writeAttribute(AttributeRecord attribute)
    {
	// The attribute name becomes the kind, and the reader treats any kind other than INSTANCE,
	// OBJECT or BEHAVIOUR as an attribute.
	writeLine(attribute.getName(), attribute.getType(), attribute.getValue());
    }

    public void writeBlankLine()
    {
	writer.println();
    }

    public void close()
    {
	writer.close();
    }

    private void writeLine(String kind, String name, String detail)
    {
	writer.println(kind + " : " + name + " = " + detail);
    }
}
