/*
 * Reads an instances file and hands out its entries one per call as InstanceSpec, BehaviourEntry
 * or AttributeRecord objects. Each meaningful line has the form 'kind : name = detail'. advance
 * skips blank lines and '#' lines and parses the next line into the shared kind, entityName and
 * detail fields, so the reader always holds one line of look-ahead. A next method returns null
 * without consuming anything when the current line is of another kind, so the caller picks the
 * right one by trying them in turn. Once the file ends or a read fails, exhausted makes every next
 * method return null.
 */
package unnamed;

import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.text.Logger;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

// This class transforms a stream of key-value pairs into a
// stream of items, including InstanceSpec and ValueAttributeRecord.
//
public class InstancesFileReader implements InstancesReader, FontConstants
{
    private String fileName;
    private InputStreamReader reader;
    private LineNumberReader lineReader;
    private InstanceSpec instanceSpec = null;
    private BehaviourEntry behaviourSpec = null;
    private boolean exhausted = false;
    private String kind, entityName, detail;

    private InstancesFileReader() {}

    public InstancesFileReader(String fileName)
    {
	this.fileName = fileName;

	try {
	    reader =
		new InputStreamReader(new FileInputStream(fileName));
	    lineReader = new LineNumberReader(reader);
	    // Loads the first entry so the next methods have something to inspect; if opening fails,
	    // the reader only logs and becomes exhausted.
	    advance();
	} catch (Exception any) {
	    Logger.println(Messages.instancesFileOpenError(fileName));
	    exhausted = true;
	}
    }

    // Return an InstanceSpec object or null if we are not currently
    // positioned at an instance item.
    //
    public InstanceSpec nextInstance()
    {
	if (exhausted) return null;
	if (!isInstanceKind()) return null;

	instanceSpec = new InstanceSpec(detail, entityName);
	instanceSpec.setLocation(describeLocation());
	advance();

	return instanceSpec;
    }

    public BehaviourEntry nextBehaviour()
    {
	if (exhausted) return null;
	if (!isBehaviourKind()) return null;

	behaviourSpec =
	    new BehaviourEntry(entityName, detail);
	behaviourSpec.setLocation(describeLocation());
	advance();

	return behaviourSpec;
    }

    public AttributeRecord nextAttribute()
    {
	if (exhausted) return null;
	// Any line not marked INSTANCE, OBJECT or BEHAVIOUR is an attribute: kind holds the attribute
	// name and entityName holds its type.
	if (isInstanceKind()) return null;
	if (isBehaviourKind()) return null;

	AttributeRecord item;
	try {
	    if (ValueTypeFactory.isValueType(entityName)) {
		item =
		    new ValueAttributeRecord(
			kind,
			entityName,
			detail);
	    } else {
		item =
		    new ReferenceAttributeRecord(kind, entityName, detail);
	    }
	    item.setLocation(describeLocation());
	} catch (Exception x) {
	    warn(x.getMessage());
	    // If the record cannot be built, a value record with the name wrapped in asterisks is
	    // returned instead, so reading goes on.
	    item =
		new ValueAttributeRecord(
		    "*** " + kind + " ***",
		    entityName, detail);
	}
	advance();

	return item;
    }

    // Describe the current line in the file using a string.
    //
    private String describeLocation()
    {
	StringBuffer buffer = new StringBuffer();
	if (lineReader != null) {
	    buffer.append("line ");
	    buffer.append(lineReader.getLineNumber());
	    buffer.append(" of ");
	}
	buffer.append(fileName);

	return buffer.toString();
    }

    // Check the kind of the current item.
    //
    private boolean isInstanceKind()
    {
	// exhausted is tested first because kind stays null when no line was ever parsed.
	return !exhausted && (
	    kind.equalsIgnoreCase("INSTANCE") ||
	    kind.equalsIgnoreCase("OBJECT")
	);
    }

    private boolean isBehaviourKind()
    {
	return !exhausted &&
	    kind.equalsIgnoreCase("BEHAVIOUR");
    }

    // Split a line of the form "kind : name = detail" into its parts.
    //
    private void parseLine(String line)
    {
	int colonIndex = line.indexOf(':');
	int equalsIndex = line.indexOf('=');
	// A line without ':' or '=', or with '=' before ':' such as 'a = b : c', gets empty parts and
	// is then read as an attribute.
	if (colonIndex == -1 || equalsIndex == -1 ||
	    equalsIndex < colonIndex) {
	    kind = "";
	    entityName = "";
	    detail = "";
	} else {
	    kind = line.substring(0, colonIndex).trim();
	    entityName =
		line.substring(colonIndex + 1, equalsIndex).trim();
	    detail =
		line.substring(equalsIndex + 1).trim();
	}
    }

    // Advance to the next valid entry.
    //
    private void advance()
    {
	if (exhausted) return;

	try {
	    String line;
	    while ((line = lineReader.readLine()) != null) {
		line = line.trim();
		if (line.length() > 0 && line.charAt(0) != '#') {
		    parseLine(line);
		    return;
		}
	    }
	    exhausted = true;
	} catch (Exception any) {
	    exhausted = true;
	}
    }

    public void close()
    {
	try {
	    reader.close();
	} catch (Exception any) {
	}
    }

    public void warn(String text)
    {
	Logger.println(Messages.instancesFileReadError(text));
    }

    public String getFileName()
    {
	return fileName;
    }
}
