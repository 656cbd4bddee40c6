/*
 * Scrollable monospaced text area that receives log lines through LogListener, one per call, and
 * keeps the newest line in view.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LogPanel extends JScrollPane implements FontConstants,
    LogListener
{
    private JTextArea textArea = new JTextArea();

    private LogPanel()
    {
    }

    public LogPanel(int width, int height)
    {
        textArea.setFont(monospacedFont);
        this.setViewportView(textArea);
        this.setAutoscrolls(true);
        this.setPreferredSize(new Dimension(width, height));
    }

    public void append(String message)
    {
        textArea.append(message);
        textArea.append("\n");
        // Moving the caret to the end of the text scrolls the view to the line just added.
        textArea.setCaretPosition(textArea.getText().length());
    }

    public void reset()
    {
        textArea.setText("");
    }
}
