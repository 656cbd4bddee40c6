package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import javax.tools.ToolProvider;

import com.drasatia.modelscope.ModelScope;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.transformer.SimpleXMLTransformer;

/**
 * Runs, for the tests, the steps that ModelScope runs behind the licence check, in the same order,
 * through the program's own public calls. The licence itself is never passed or replaced.
 */
public final class ModelFixture
{
	public static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<>());
	public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
	private static int port;

	static
	{
		Logger.addLogListener(Logger.getMessageLog(), collector(MESSAGES));
		Logger.addLogListener(Logger.getEventLog(), collector(EVENTS));
		try
		{
			Config.loadFile(ModelScopePaths.getConfigPath());
		}
		catch (Exception ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	private ModelFixture() {}

	private static LogListener collector(List<String> lines)
	{
		return new LogListener()
		{
			public void append(String line) { lines.add(line); }
			public void reset() { lines.clear(); }
		};
	}

	/** Writes a model (and its instances file when given) into a fresh folder. */
	public static Path writeModel(String name, String script, String instances) throws Exception
	{
		Path dir = Files.createTempDirectory(Paths.get(ModelScopePaths.getHomeDir()), "model");
		Path model = dir.resolve(name + Config.getModelFilenameExtension());
		Files.writeString(model, script);
		if (instances != null)
			Files.writeString(dir.resolve(name + Config.getInstancesFilenameExtension()), instances);
		return model;
	}

	/** Compiles callback sources against the program's classes into the model's folder, where ModelClassLoader finds them. */
	public static void compile(Path model, List<Path> sources) throws Exception
	{
		List<String> args = new ArrayList<>(List.of("-cp",
			Paths.get(ModelScope.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString(),
			"-d", model.getParent().toString()));
		for (Path source : sources) args.add(source.toString());
		if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) != 0)
			throw new IllegalStateException("callback sources do not compile: " + sources);
	}

	/** Writes each {class name, body} into the model's callback package and compiles them all. */
	public static void compileCallbacks(Path model, String pkg, String[][] classes) throws Exception
	{
		Path folder = Files.createDirectories(model.resolveSibling(pkg));
		List<Path> sources = new ArrayList<>();
		for (String[] c : classes)
		{
			Path source = folder.resolve(c[0] + ".java");
			Files.writeString(source, "package " + pkg + ";\nimport com.drasatia.modelscope.callbacks.*;\n" + c[1]);
			sources.add(source);
		}
		compile(model, sources);
	}

	/** What ModelScope.activateModel does once the licence check has passed. */
	public static boolean activate(Path model) throws Exception
	{
		String path = model.toString();
		if (!ModelScopePaths.selectModel(path)) return false;
		ModelClassLoader.install(path);
		ModelScriptLoader.reset();
		if (!ModelScriptLoader.load(new ScriptReader(path))) return false;
		if (Config.isGenerateSkeletonCallbacks()) new SourceGenerator().generateAll();
		InstanceSelector.reset();
		ModelScope.getInstance().loadInstances();
		return true;
	}

	/** Starts the program's HTTP server once, on a free local port. */
	public static synchronized int port() throws Exception
	{
		if (port != 0) return port;
		try (ServerSocket probe = new ServerSocket(0)) { port = probe.getLocalPort(); }
		Path settings = Files.createTempFile(Paths.get(ModelScopePaths.getHomeDir()), "port", ".txt");
		Files.writeString(settings, "PORT_NUMBER=" + port + "\n");
		Config.loadFile(settings.toString());
		new HttpServerThread(new SimpleXMLTransformer()).start();
		for (int i = 0; i < 100; i++)
		{
			if (MESSAGES.contains(Messages.serverListeningMessage(port))) return port;
			Thread.sleep(50);
		}
		throw new IllegalStateException("server did not start");
	}

	/** One GET request against the program's server; the whole reply, headers included. */
	public static String get(String pathAndQuery) throws Exception
	{
		try (Socket s = new Socket("localhost", port()))
		{
			OutputStream out = s.getOutputStream();
			out.write(("GET " + pathAndQuery + " HTTP/1.0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			InputStream in = s.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			in.transferTo(reply);
			return reply.toString(StandardCharsets.UTF_8);
		}
	}
}
