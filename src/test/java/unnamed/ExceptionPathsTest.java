/*
 * Checks the paths that failures take. A bad licence id at start-up, run in a child JVM through
 * this class's own main, closes the program down. Model compile errors are logged and activation
 * is refused, while a later good model still loads. Exceptions thrown by user callbacks reach the
 * error page with the callback's message. The model tests share a static crash model whose
 * callbacks are compiled once, and each test writes the script it needs before activating.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.drasatia.modelscope.ModelScope;

/**
 * Which branch an error takes and what it shows: the start-up licence errors close down, a model
 * error is reported and the program carries on, a callback's failure reaches its page.
 */
class ExceptionPathsTest
{
	/**
	 * JUnit supplies this folder, which holds the copied home for the child JVM.
	 */
	@TempDir Path tmp;

	/** Run in a JVM of its own by startWithAnotherDigitClosesDown: the start as a user runs it. */
	public static void main(String[] args) throws Exception
	{
		// Runs in the child JVM. ModelScope.main gets its own thread so this thread can wait for
		// the closing-down dialog. It then prints one OUT line with the window's visibility, the
		// dialog text and the logged messages for the parent to parse, and exits 0.
		ModelFixture.MESSAGES.clear();
		new Thread(() -> ModelScope.main(args)).start();
		JOptionPane closing = StartupDriver.dialog("Acmesoft ModelScope closing down");
		boolean up = Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof MainWindow && f.isShowing());
		System.out.println("OUT " + up + "|" + closing.getMessage() + "|" + String.join("|", ModelFixture.MESSAGES));
		System.exit(0);
	}

	@Test
	void startWithAnotherDigitClosesDown() throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		// The shipped home is copied so its config.txt can be edited. walk lists each folder
		// before its contents, so a folder is created before its files are copied in.
		Path shipped = Paths.get(ModelScopePaths.getHomeDir()), home = tmp.resolve("home");
		try (Stream<Path> files = Files.walk(shipped))
		{
			for (Path f : (Iterable<Path>)files::iterator)
				Files.copy(f, home.resolve(shipped.relativize(f).toString()));
		}
		Path config = home.resolve("config.txt");
		// Rewrites the ID line only. The child reads this home through the modelscope.home system
		// property.
		Files.writeString(config, Files.readString(config).replaceAll("(?m)^ID=.*$", "ID=1234-5678"));
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "-Dmodelscope.home=" + home,
				ExceptionPathsTest.class.getName(), home.resolve("models/example.model").toString())
			.redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so a full pipe cannot stall the child. The
		// 60-second limit turns a hung start into a failure.
		String out = new String(p.getInputStream().readAllBytes());
		assertTrue(p.waitFor(60, TimeUnit.SECONDS), out);
		assertEquals(0, p.exitValue(), out);
		// the UnknownException becomes a StateException: logged, then the closing-down dialog over the window
		assertTrue(out.contains("OUT true|Closing down - see server Messages window for details|")
				&& out.contains("|" + Messages.outOfDateVersionMessage()), out);
		// This id must not be reported as missing, unlike the empty and non-digit ids tested
		// below.
		assertFalse(out.contains(Messages.userIdMissingMessage()), out);
	}

	/** The two other ways the id is read, each as ModelScope reads it: createParser, then attach. */
	@ParameterizedTest
	@CsvSource({ "'', empty", "x123, not a digit" })
	void otherIdsGiveMA000(String id, String why)
	{
		// Both calls get the same id. Either may throw, but the message must be the
		// missing-user-id text.
		MessageException e = assertThrows(MessageException.class, () -> ParserFactory.createParser(id).attach("user", id), why);
		assertEquals(Messages.userIdMissingMessage(), e.getMessage(), why);
	}

	/**
	 * Close is a callback event, and Moves is a generic matching Close subscripted by box. Each
	 * parameterised row edits one line of this script to break it.
	 */
	static final String SCRIPT = String.join("\n",
		"MODEL crash",
		"BEHAVIOUR Tally",
		"ATTRIBUTES label, /shown",
		"STATES Open, Shut",
		"TRANSITIONS @new * Make = Open, Open * Close = Shut, Shut * Moves = Open",
		"OBJECT Box",
		"INCLUDES Tally",
		"NAME label",
		"EVENT Make",
		"ATTRIBUTES box:Box, label",
		"EVENT /Close",
		"ATTRIBUTES box:Box",
		"GENERIC Moves",
		"MATCHES Close[box]",
		"SUBSET All",
		"BEHAVIOURS Box",
		"EVENTS Make, Close", "");

	/**
	 * getShown throws whenever the shown attribute is read. Close submits and then throws, so that
	 * submit has to be undone.
	 */
	static final String[][] CLASSES = {
		{ "Tally", "public class Tally extends Behaviour {\n"
			+ " public String getShown() { throw new IllegalStateException(\"no view of \" + getString(\"label\")); }\n}\n" },
		{ "Close", "public class Close extends Event {\n"
			+ " public void handleEvent() { submitToModel(); throw new IllegalStateException(\"jammed \" + getInstance(\"box\").getString(\"label\")); }\n}\n" } };

	static Path model;

	@BeforeAll
	static void compileCallbacks() throws Exception
	{
		model = ModelFixture.writeModel("crash", SCRIPT, null);
		ModelFixture.compileCallbacks(model, "crash", CLASSES);
	}

	/** A model error is logged and refused; the program carries on and loads the next model. */
	@ParameterizedTest(name = "{0}")
	@CsvSource(delimiter = ';', textBlock = """
		superstate;       Open * Close = Shut;  Open * Close = Shut, @any * Close = Open;  MT032 .*, when compiling out superstate '@any'
		subscripts;       Shut * Moves = Open;  Shut * Moves[other] = Open;  MT016 Event/subscript 'Close\\[box\\]' in Generic 'Moves' conflicts .*
		mixed subscripts; MATCHES Close[box];  MATCHES Close, Close[box];  MT016 Mixed subscripted and non-subscripted use of event 'Close' in generic 'Moves'
		external event;   EVENT /Close;  EVENT /Close\\nTYPE EXTERNAL;  MT028 The external event 'Close' defined at .* cannot be used in the (transition|generic) at .*
		""")
	void modelErrorIsReportedAndTheProgramCarriesOn(String check, String from, String to, String expected) throws Exception
	{
		// Each row replaces from with to, turning the written \n into a line break, and expects
		// activation to fail with a message matching the regex. Restoring the script then shows
		// that the program still activates a good model.
		ModelFixture.MESSAGES.clear();
		Files.writeString(model, SCRIPT.replace(from, to.replace("\\n", "\n")));
		assertFalse(ModelFixture.activate(model), check);
		assertTrue(ModelFixture.MESSAGES.stream().anyMatch(m -> m.matches(expected)), String.join("\n", ModelFixture.MESSAGES));
		Files.writeString(model, SCRIPT);
		assertTrue(ModelFixture.activate(model), String.join("\n", ModelFixture.MESSAGES));
	}

	/** A callback's own failure becomes a BehaviourException, which its page shows with the callback's message. */
	@Test
	void callbackFailureReachesItsPage() throws Exception
	{
		// Written afresh because the parameterised test rewrites the same file.
		Files.writeString(model, SCRIPT);
		Path instances = model.resolveSibling("crash" + Config.getInstancesFilenameExtension());
		Files.writeString(instances, "INSTANCE : Lamp = 1\nBEHAVIOUR : Box = @new\nBEHAVIOUR : Tally = Open\nlabel : String = Lamp\n");
		assertTrue(ModelFixture.activate(model), String.join("\n", ModelFixture.MESSAGES));
		String before = Files.readString(instances);
		ModelFixture.MESSAGES.clear();

		// Close on box 1 submits and then throws. The page must carry the callback's message,
		// jammed Lamp, but no exception class name.
		String page = ModelFixture.get("/modelscope?FNC=7&SUB=All&BEH=Box&OBJ=1&EVT=Close&$box=1");
		assertTrue(page.contains(Config.getErrorXsl()) && page.contains("jammed Lamp") && !page.contains("Exception"), page);
		// the submit that ran before the failure is rolled back
		assertTrue(ModelFixture.MESSAGES.contains(Messages.rollbackMessage()), String.join("\n", ModelFixture.MESSAGES));
		// Tally is back in Open and the file is byte for byte as before.
		assertEquals("Open", InstanceSelector.selectById(1).getState("Tally"));
		assertEquals(before, Files.readString(instances));

		// Reading the attributes calls getShown, whose exception reaches the error page in the
		// same way.
		page = ModelFixture.get("/modelscope?FNC=3&SUB=All&BEH=Box&OBJ=1");
		assertTrue(page.contains(Config.getErrorXsl()) && page.contains("no view of Lamp") && !page.contains("Exception"), page);
	}
}
