package unnamed;

import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import com.drasatia.modelscope.ModelScope;

/**
 * Starts the program as a user does (ModelScope.main, in a JVM of its own started by StartupTest),
 * then works its window: answers the closing-down dialog, opens Getting Started, makes the window
 * bigger and chooses File / Exit. Prints what it saw; the window helpers serve MainWindowTest too.
 */
public class StartupDriver
{
	public static void main(String[] args)
	{
		try
		{
			drive(args);
		}
		catch (Throwable ex)
		{
			ex.printStackTrace(System.out);
		}
		System.exit(3);
	}

	private static void drive(String[] args) throws Exception
	{
		new Thread(() -> ModelScope.main(args)).start();
		JOptionPane closing = dialog("Acmesoft ModelScope closing down");
		System.out.println("DIALOG " + closing.getMessage());
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(closing).dispose());
		MainWindow window = (MainWindow)Arrays.stream(Frame.getFrames())
			.filter(f -> f instanceof MainWindow && f.isDisplayable()).findFirst().get();
		System.out.println("UP " + window.isVisible() + " " + menus(window));
		System.out.println("PANEL " + text(window.getMessageListener()).replace('\n', '|'));
		click(window, "Getting Started");
		SwingUtilities.invokeAndWait(() -> { window.setSize(window.getWidth() + 40, window.getHeight() + 30); window.validate(); });
		SwingUtilities.invokeAndWait(() -> System.out.println("SIZE " + window.getMessageListener().getWidth() + " " + window.getMessageListener().getHeight()));
		System.out.flush();
		click(window, "Exit");
		Thread.sleep(30000);
	}

	/** The menus' names with a '-' in front of each that is disabled. */
	static String menus(JFrame window)
	{
		List<String> names = new ArrayList<>();
		for (MenuElement m : window.getJMenuBar().getSubElements())
			names.add((((JMenuItem)m).isEnabled() ? "" : "-") + ((JMenuItem)m).getText());
		return String.join(",", names);
	}

	static String text(LogPanel panel)
	{
		return ((JTextArea)panel.getViewport().getView()).getText();
	}

	/** Chooses a menu item as a user does; the action runs on the event thread. */
	static void click(JFrame window, String name)
	{
		for (MenuElement menu : window.getJMenuBar().getSubElements())
			for (MenuElement popup : menu.getSubElements())
				for (MenuElement item : popup.getSubElements())
					if (((JMenuItem)item).getText().equals(name))
					{
						SwingUtilities.invokeLater(((JMenuItem)item)::doClick);
						return;
					}
		throw new IllegalArgumentException(name);
	}

	/** Waits for a dialog with this title and gives what it shows (an option pane, a file chooser). */
	@SuppressWarnings("unchecked")
	static <T> T dialog(String title) throws Exception
	{
		for (int i = 0; i < 600; i++)
		{
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
					return (T)((JDialog)w).getContentPane().getComponent(0);
			Thread.sleep(50);
		}
		throw new IllegalStateException("no dialog " + title);
	}
}
