/*
 * Exercises the main window's menus in a live Swing window and is skipped on a headless JVM. One
 * window is built before all tests and shared by them, and its message panel is registered on the
 * message log so that Logger output appears in it. Each test chooses a menu item through
 * StartupDriver.click, which only queues the click on the event thread. The test then either waits
 * for the queue to drain or polls for the dialog the action opens, and only after that asserts on
 * the panel, the clipboard, the menus or the files.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.drasatia.modelscope.text.Logger;

/** The main window's Output and Help menus, with the window joined to the logs as ModelScope joins it. */
class MainWindowTest
{
	private static MainWindow window;

	@BeforeAll
	static void open()
	{
		// A failed assumption aborts the whole class, so no window is created and the tests do not
		// run.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		window = new MainWindow();
		// Without this listener, Logger.println would not reach the panel and the clear and copy
		// checks would only see an empty panel.
		Logger.addLogListener(Logger.getMessageLog(), window.getMessageListener());
	}

	@AfterAll
	static void close()
	{
		// The window is null when the headless assumption stopped setup.
		if (window != null) window.dispose();
	}

	@Test
	void aboutTellsTheVersionAndThatTheCopyIsUnlicensed() throws Exception
	{
		// StartupDriver.dialog polls up to 600 times at 50 ms (about 30 s) for a showing dialog
		// with this title and returns its first content component, here the option pane.
		StartupDriver.click(window, "About Acmesoft ModelScope...");
		JOptionPane about = StartupDriver.dialog("About Acmesoft ModelScope");
		String text = (String)about.getMessage();
		// The message is read first, then the dialog is disposed on the event thread so that the
		// open modal dialog does not block the later tests.
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(about).dispose());
		assertEquals("ModelScope Version 2.0.9\nCopyright \u00A9 2003 - 2004 Acmesoft Ltd.\nUnlicensed copy", text);
	}

	@Test
	void clearMessagesEmptiesThePanelAndCopyMessagesPutsTheLogOnTheClipboard() throws Exception
	{
		Logger.println("before");
		StartupDriver.click(window, "Clear Messages");
		// The click was queued with invokeLater, so waiting for this empty task guarantees the
		// Clear action has already run.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("", StartupDriver.text(window.getMessageListener()));
		Logger.println("one");
		Logger.println("two");
		StartupDriver.click(window, "Copy Messages");
		SwingUtilities.invokeAndWait(() -> {});
		// The panel ends every line with a newline, while the clipboard copy has no trailing
		// newline.
		assertEquals("one\ntwo\n", StartupDriver.text(window.getMessageListener()));
		assertEquals("one\ntwo", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	void theInstancesMenuOpensOnceAModelIsActiveAndClearInstancesEmptiesTheFile() throws Exception
	{
		// The shipped example model and instances are copied into a fresh temporary folder, so
		// clearing instances empties the copy and never the shipped file.
		Path shipped = Paths.get(ModelScopePaths.getHomeDir(), "models");
		Path model = ModelFixture.writeModel("library", Files.readString(shipped.resolve("example.model")),
				Files.readString(shipped.resolve("example.inst")));
		// Disabling first makes the check independent of the state an earlier test left; a '-'
		// prefix marks the menu as disabled.
		window.disableInstancesMenu();
		assertTrue(StartupDriver.menus(window).contains("-Instances"));
		assertTrue(ModelFixture.activate(model));
		window.enableInstancesMenu();
		// After enableInstancesMenu, none of the five names carries the '-' prefix.
		assertEquals("File,Model,Instances,Output,Help", StartupDriver.menus(window));

		StartupDriver.click(window, "Clear Instances");
		// Clearing instances raises this dialog, which must be dismissed before the instances file
		// is read.
		JOptionPane changed = StartupDriver.dialog("Instances changed at server");
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(changed).dispose());
		assertTrue(ModelFixture.MESSAGES.contains(Messages.instancesClearedMessage()));
		assertEquals("", Files.readString(Paths.get(ModelScopePaths.getInstancesPath())));
	}

	/** As ModelScope takes the model: a missing file is refused (MA015), the chooser shows model files only. */
	@Test
	void theModelIsTakenFromTheFilteredChooserAndTheSessionKeepsIt() throws Exception
	{
		// An IOException is ignored, so a missing session file does not fail the test.
		try { SessionSettings.load(); } catch (IOException ex) {}
		Path model = ModelFixture.writeModel("chosen", "MODEL chosen\n", null);
		// A file that does not exist is refused and selectModel returns false.
		assertFalse(ModelScopePaths.selectModel(model.resolveSibling("none.model").toString()));
		// chooseModel blocks while its chooser is shown, so a helper thread waits for the chooser
		// and answers it on the event thread. It approves only if the filter accepts ".model" and
		// rejects ".inst"; otherwise it cancels, and the assertion on the next line fails.
		new Thread(() -> { try {
			JFileChooser chooser = StartupDriver.dialog("Open Model File");
			SwingUtilities.invokeAndWait(() -> {
				chooser.setSelectedFile(model.toFile());
				if (chooser.getFileFilter().accept(new File("a.model")) && !chooser.getFileFilter().accept(new File("a.inst")))
					chooser.approveSelection();
				else chooser.cancelSelection();
			});
		} catch (Exception ex) { ex.printStackTrace(); } }).start();
		assertTrue(ModelScopePaths.chooseModel(window));
		assertEquals(model.toString(), ModelScopePaths.getModelPath());
		// Saving writes the chosen model into the session file, which is read back as properties.
		SessionSettings.save();
		Properties session = new Properties();
		session.load(Files.newBufferedReader(Paths.get(ModelScopePaths.getSessionPath())));
		assertEquals(model.toString(), session.getProperty("LAST_MODEL_FILENAME"));
	}
}
