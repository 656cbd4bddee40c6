/*
 * Checks that skeleton generation writes callback sources that compile and that the runtime then
 * binds and calls. Because the load binds callbacks as it reads the model, the expected classes
 * are compiled in advance. Their sources are then deleted, so whatever appears afterwards was
 * written by the generator. Generation is switched on and off through a temporary settings file,
 * and a finally block turns it off again so other tests never generate. The second test covers
 * creation of the package folder and the report of a file that cannot be written.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.drasatia.modelscope.datatypes.ReferenceType;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;

/** GENERATE_SKELETON_CALLBACKS writes callback classes that compile and that the runtime calls. */
class SkeletonGeneratorTest
{
	/** A persistent behaviour, derived attributes (value, Date, reference), a callback transition (on a generic) and event. */
	static final String MODEL = String.join("\n", "MODEL Kiosk",
		"BEHAVIOUR /Stock", "STATES Low, High", "TRANSITIONS @any * Sell = @any",
		"OBJECT Item", "INCLUDES Stock", "ATTRIBUTES name, /total:Integer, /sold:Date, /twin:Item",
		"STATES Listed, Sold", "TRANSITIONS @new * Add = Listed, Listed * /Trade = Sold", "NAME name",
		"EVENT Add", "ATTRIBUTES item:Item, name",
		"EVENT /Sell", "ATTRIBUTES item:Item, /price:Integer", "GENERIC Trade", "MATCHES Sell",
		"SUBSET Desk", "BEHAVIOURS Item", "EVENTS Add, Sell", "");

	/**
	 * Builds one expected source file. When date is true, an import of java.util.Date is added,
	 * and the members are joined with newlines inside the class body.
	 */
	static String source(String kind, String name, String base, boolean date, String... members)
	{
		return "/* Callback class for " + kind + " '" + name + "' */\n\npackage Kiosk;\n\n"
			+ "import com.drasatia.modelscope.callbacks.*;\n" + (date ? "import java.util.Date;\n" : "")
			+ "\npublic class " + name + " extends " + base + " {\n\n" + String.join("\n", members) + "\n}\n";
	}

	/**
	 * Lists one file for each callback in the model: /Stock, Item's /Trade and derived attributes,
	 * and the event /Sell. Stock's stub returns the first of its listed states.
	 */
	static final Map<String, String> EXPECTED = new TreeMap<>(Map.of(
		"Stock.java", source("behaviour", "Stock", "Behaviour", false,
			"    public String getState() {\n        // valid states are: \"High\", \"Low\"\n        return \"High\";\n    }\n"),
		"Item.java", source("object", "Item", "Behaviour", true,
			"    public void processTrade(Event event, String subscript) {\n    }\n",
			"    public int getTotal() {\n        return 0;\n    }\n",
			"    public Date getSold() {\n        return new Date();\n    }\n",
			"    public Instance getTwin() {\n        return this.getNullInstance();\n    }\n"),
		"Sell.java", source("event", "Sell", "Event", false,
			"    public void handleEvent() {\n        this.submitToModel();\n    }\n",
			"    public void setPrice(EventValueAttribute attribute, Instance selectedInstance, String subscript) {\n    }\n")));

	static void compile(Path pkg) throws Exception
	{
		// The package folder is passed as the model path, so the classes go to its parent and land
		// under Kiosk/ as their package requires.
		ModelFixture.compile(pkg, EXPECTED.keySet().stream().map(pkg::resolve).toList());
	}

	static void generate(boolean on) throws Exception
	{
		// Loading a one-line settings file changes only this flag.
		Path settings = Files.createTempFile(Path.of(ModelScopePaths.getHomeDir()), "skeleton", ".txt");
		Files.writeString(settings, "GENERATE_SKELETON_CALLBACKS=" + on + "\n");
		Config.loadFile(settings.toString());
	}

	@Test
	void skeletonsAreWrittenBesideTheModelCompileAndAreCalled() throws Exception
	{
		// The instances file holds one Item with id 1, named pen and in state Listed.
		Path model = ModelFixture.writeModel("kiosk", MODEL, "INSTANCE : pen = 1\nBEHAVIOUR : Item = Listed\nname : String = pen\n");
		Path pkg = model.resolveSibling("Kiosk");
		// The model binds its callbacks as it loads, so the classes of an earlier run must be there.
		Files.createDirectories(pkg);
		for (Map.Entry<String, String> e : EXPECTED.entrySet())
			Files.writeString(pkg.resolve(e.getKey()), e.getValue());
		// After compiling, only the sources are deleted; the class files stay for the binding
		// step.
		compile(pkg);
		for (String f : EXPECTED.keySet())
			Files.delete(pkg.resolve(f));

		generate(true);
		try
		{
			assertTrue(ModelFixture.activate(model), ModelFixture.MESSAGES.toString());
		}
		finally
		{
			generate(false);
		}
		Map<String, String> written = new TreeMap<>();
		// Only .java files are compared; the class files from the earlier compile are ignored.
		for (File f : pkg.toFile().listFiles((d, n) -> n.endsWith(".java")))
			written.put(f.getName(), Files.readString(f.toPath()));
		assertEquals(EXPECTED, written);
		// Compiling again shows that the generated text is itself valid source.
		compile(pkg);

		// A fresh loader on the freshly compiled classes; the binders find every generated method.
		assertTrue(ModelFixture.activate(model), ModelFixture.MESSAGES.toString());
		ModelObject pen = InstanceSelector.selectById(1);
		// The getState stub returns "High", so the state is High even though the script lists Low
		// first.
		assertEquals("High", pen.findSlot("Stock").getCurrentStateName());
		// The getTotal stub returns 0, and the getTwin stub on the next line returns the null
		// instance.
		assertEquals("0", pen.getDataType("Item", "total", "Integer").toString());
		assertTrue(((ReferenceType) pen.getDataType("Item", "twin", "Item")).isNullReference());
		// handleEvent submits the event to the model, which fires processTrade and moves the item on.
		EventService.submitEvent("Desk", "Item", "1", "Sell", new HashMap<>(Map.of("item", "1", "price", "5")));
		assertTrue(Files.readString(Path.of(ModelScopePaths.getInstancesPath())).contains("BEHAVIOUR : Item = Sold\n"),
			ModelFixture.MESSAGES.toString());
	}

	@Test
	void theFolderIsCreatedAndAFileThatCannotBeWrittenIsReported() throws Exception
	{
		// a missing handleEvent class does not stop the load, so this model's first run writes the folder
		Path model = ModelFixture.writeModel("bell", String.join("\n", "MODEL Door Bell", "OBJECT Door",
			"ATTRIBUTES name", "STATES Shut, Open", "TRANSITIONS @new * Fit = Shut, Shut * Ring = Open", "NAME name",
			"EVENT Fit", "ATTRIBUTES door:Door, name", "EVENT /Ring", "ATTRIBUTES door:Door", ""), null);
		// The package folder follows the model name "Door Bell" without its space.
		Path pkg = model.resolveSibling("DoorBell");
		generate(true);
		try
		{
			// The first activation creates the folder and writes Ring.java into it.
			assertTrue(ModelFixture.activate(model));
			assertTrue(Files.readString(pkg.resolve("Ring.java")).contains("public class Ring extends Event {"));
			Files.delete(pkg.resolve("Ring.java"));
			Files.delete(pkg);
			// An ordinary file now takes the folder's name, so writing Ring.java must fail.
			Files.writeString(pkg, "");
			ModelFixture.MESSAGES.clear();
			assertTrue(ModelFixture.activate(model));
			// The write failure is reported among the messages, yet the activation itself still
			// succeeds.
			assertTrue(ModelFixture.MESSAGES.contains(Messages.callbackCodeWriteError("event", "Ring", "Ring.java")));
		}
		finally
		{
			generate(false);
		}
	}
}
