/*
 * Keeps every logged message in one newline-separated buffer and passes each message on to
 * registered listeners. A listener added later first gets the whole buffer as a single append.
 * clear empties the buffer and resets each listener.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

public class MessageLog implements FontConstants
{
	private ArrayList listeners = new ArrayList();
	private StringBuffer buffer = new StringBuffer();

	public void append(String message)
	{
		// The newline goes before every message except the first, so the buffer never ends with
		// one.
		if (buffer.length() > 0)
			buffer.append("\n");
		buffer.append(message);

		for (int i=0; i<listeners.size(); i++)
			getListener(i).append(message);
	}

	public void appendException(Throwable e)
	{
		CharArrayWriter buf = new CharArrayWriter();
		e.printStackTrace(new PrintWriter(buf));
		append(buf.toString());
	}

	public void clear()
	{
		buffer = new StringBuffer();
		for (int i=0; i<listeners.size(); i++)
			getListener(i).reset();
	}

	public void copyToClipboard()
	{
		// Copy the contents of the buffer to the clipboard
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
					new StringSelection(buffer.toString()), null);
	}

	public void addListener(LogListener listener)
	{
		listeners.add(listener);
		if (buffer.length() > 0)
			listener.append(buffer.toString());
	}

	private LogListener getListener(int i)
	{
		return (LogListener)listeners.get(i);
	}
}
