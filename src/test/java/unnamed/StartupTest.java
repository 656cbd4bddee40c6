/*
 * Runs StartupDriver in a child JVM whose home property points at a temporary home, either a copy
 * of the shipped one or an empty folder. A stub cmd script first on the PATH records the arguments
 * the program passes to it. The child prints lines of the form "KEY value", and line() extracts
 * each value for the assertions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start as a user runs it: ModelScope.main in a JVM of its own, on a copy of the shipped home
 * folder (or on an empty one), with a recording `cmd` first on the PATH. StartupDriver works the
 * window and prints what it saw.
 */
class StartupTest
{
	@TempDir Path tmp;

	private String run(Path home, String... args) throws Exception
	{
		// The child opens a window, so the test is skipped on a headless JVM.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		Path bin = Files.createDirectories(tmp.resolve("bin"));
		Path cmd = bin.resolve("cmd");
		// The stub writes each of its arguments on its own line into cmd.args beside itself,
		// replacing any earlier file. It runs through /bin/sh.
		Files.writeString(cmd, "#!/bin/sh\nprintf '%s\\n' \"$@\" > \"$(dirname \"$0\")/cmd.args\"\n");
		cmd.toFile().setExecutable(true);
		ProcessBuilder pb = new ProcessBuilder(Stream.concat(Stream.of(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "-Dmodelscope.home=" + home,
				StartupDriver.class.getName()), Stream.of(args)).toArray(String[]::new));
		// The stub comes first on the PATH, so it is found before any other cmd.
		pb.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
		Process p = pb.redirectErrorStream(true).start();
		// All output is read before waiting, because a child that fills the pipe would otherwise
		// block and never exit.
		String out = new String(p.getInputStream().readAllBytes());
		assertTrue(p.waitFor(60, TimeUnit.SECONDS), out);
		// StartupDriver exits with 3 after its 30 s sleep, so exit value 0 shows that File > Exit
		// ended the process first.
		assertEquals(0, p.exitValue(), out);
		return out;
	}

	private static String line(String out, String key)
	{
		// Returns the rest of the first line that starts with the key and a space, for example "UP
		// true File,..." gives "true File,...". A missing key yields "?", so the assertion fails
		// with a readable value.
		return out.lines().filter(l -> l.startsWith(key + " ")).findFirst().orElse(key + " ?").substring(key.length() + 1);
	}

	@Test
	void shippedHomeEndsAtTheLicenceWithTheWindowUpAndExitSavesTheSession() throws Exception
	{
		// The space in the folder name checks that the document path is passed to cmd as one
		// argument.
		Path home = tmp.resolve("my home");
		try (Stream<Path> files = Files.walk(Paths.get(ModelScopePaths.getHomeDir())))
		{
			// Files.walk lists each directory before its contents, starting with the root itself,
			// so every folder exists before files are copied into it.
			for (Path f : (Iterable<Path>)files::iterator)
				Files.copy(f, home.resolve(Paths.get(ModelScopePaths.getHomeDir()).relativize(f).toString()));
		}
		// Deleting the session file ensures the file checked at the end was written by this run.
		Files.deleteIfExists(home.resolve("session.txt"));
		String out = run(home, home.resolve("models/example.model").toString());

		// The driver replaced newlines with '|', so the final "" stands for the newline after the
		// last panel line.
		assertEquals(String.join("|", Messages.productVersionMessage("Acme ModelScope", "2.0.9"),
				Messages.copyrightMessage(),
				Messages.readFromFileMessage("ModelScope configuration", home.resolve("config.txt").toString()),
				Messages.userIdMissingMessage(), ""), line(out, "PANEL"));
		assertEquals("Closing down - see server Messages window for details", line(out, "DIALOG"));
		assertEquals("true File,-Model,-Instances,Output,Help", line(out, "UP"));

		// Help > Getting Started hands the document under docs/ to the shell command, as one argument
		Path args = tmp.resolve("bin/cmd.args");
		// cmd runs separately from the window, so the test polls up to 100 times at 50 ms for its
		// record.
		for (int i = 0; i < 100 && !Files.exists(args); i++) Thread.sleep(50);
		assertEquals("/c\n" + home.resolve("docs/GettingStarted.pdf"), Files.readString(args).trim());

		// File > Exit ended the process (exit code 0) and saved the resized window in session.txt
		assertNotEquals("750 300", line(out, "SIZE"));
		Properties session = new Properties();
		session.load(Files.newBufferedReader(home.resolve("session.txt")));
		// The saved width and height must match the panel size that the driver printed after the
		// resize.
		assertEquals(line(out, "SIZE"), session.getProperty("WINDOW_WIDTH") + " " + session.getProperty("WINDOW_HEIGHT"));
	}

	@Test
	void startWithoutConfigGivesMA003() throws Exception
	{
		Path home = Files.createDirectories(tmp.resolve("empty"));
		String out = run(home, "x.model");
		// The empty home has no config.txt, so the panel ends with the configuration read failure.
		assertTrue(line(out, "PANEL").endsWith("|" + Messages.readWriteFailureError("Configuration", home.resolve("config.txt").toString()) + "|"), out);
		assertEquals("Closing down - see server Messages window for details", line(out, "DIALOG"));
	}
}
