package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.drasatia.modelscope.callbacks.Behaviour;

/**
 * Submitting events (FNC=7), accepting (8) and cancelling (9) them, through the program's own
 * server, with user callback classes compiled here into the model's folder.
 */
class EventSubmitTest
{
	static final String MODEL = String.join("\n",
		"MODEL shop",
		"BEHAVIOUR Stock",
		"ATTRIBUTES title, count:Integer, /label",
		"STATES Listed, Sold",
		"TRANSITIONS @new * Add = Listed, Listed * Restock = Listed, Listed * /Sell = Sold",
		"BEHAVIOUR /Pricing",
		"TYPE DESIRED",
		"STATES Cheap, Dear",
		"TRANSITIONS @any * Restock = Dear",
		"OBJECT Item",
		"INCLUDES Stock, Pricing",
		"NAME title",
		"EVENT Add",
		"ATTRIBUTES item:Item, title, count:Integer",
		"EVENT /Restock",
		"ATTRIBUTES item:Item, count:Integer",
		"EVENT Sell",
		"ATTRIBUTES item:Item",
		"SUBSET Desk",
		"BEHAVIOURS Item",
		"EVENTS Add, Restock, Sell", "");

	static final String[][] CLASSES = {
		{ "Stock", "public class Stock extends Behaviour {\n"
			+ " public String getLabel() { return getString(\"title\") + \"#\" + getInteger(\"count\"); }\n"
			+ " public void processSell(Event event, String subscript) {\n"
			+ "  String t = getString(\"title\");\n"
			+ "  if (t.equals(\"bad\")) event.submitToModel();\n"
			+ "  else if (t.equals(\"nest\")) { Event e = event.createEvent(\"Restock\"); e.setInteger(\"count\", 1); e.submitToCallback(); }\n"
			+ "  else setString(\"title\", t + \" (sold)\");\n"
			+ " }\n}\n" },
		{ "Pricing", "public class Pricing extends Behaviour {\n"
			+ " public String getState() { return getInteger(\"count\") > 5 ? \"Dear\" : \"Cheap\"; }\n}\n" },
		{ "Restock", "public class Restock extends Event {\n"
			+ " public void handleEvent() {\n"
			+ "  if (getInteger(\"count\") < 0) rollback(\"count below zero\");\n"
			+ "  submitToModel();\n"
			+ "  log(\"restocked: \");\n"
			+ " }\n}\n" } };

	static Path model, instances;

	@BeforeAll
	static void compileCallbacks() throws Exception
	{
		model = ModelFixture.writeModel("shop", MODEL, null);
		Path pkg = Files.createDirectories(model.resolveSibling("shop"));
		String classes = Path.of(Behaviour.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		for (String[] c : CLASSES)
		{
			Path src = pkg.resolve(c[0] + ".java");
			Files.writeString(src, "package shop;\nimport com.drasatia.modelscope.callbacks.*;\n" + c[1]);
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-cp", classes, "-d", model.getParent().toString(), src.toString()));
		}
		instances = model.resolveSibling("shop" + Config.getInstancesFilenameExtension());
	}

	/** Activates the model with one Item in state Listed, as the program does behind the licence. */
	static void start(Path script, String title, int count) throws Exception
	{
		Files.writeString(script.resolveSibling(script.getFileName().toString().replace(".model", ".inst")),
			"INSTANCE : " + title + " = 1\nBEHAVIOUR : Item = @new\nBEHAVIOUR : Stock = Listed\ntitle : String = " + title
			+ "\ncount : Integer = " + count + "\n");
		assertTrue(ModelFixture.activate(script));System.err.println("MSG "+ModelFixture.MESSAGES);
		ModelFixture.MESSAGES.clear();
		ModelFixture.EVENTS.clear();
	}

	static String submit(String event, String args) throws Exception
	{
		return ModelFixture.get("/modelscope?FNC=7&SUB=Desk&BEH=Item&OBJ=1&EVT=" + event + args);
	}

	static String saved() throws Exception
	{
		return Files.readString(instances);
	}

	@Test
	void submitCreatesAnObjectFromTheSeed() throws Exception
	{
		start(model, "Lamp", 3);
		String seed = String.valueOf(ReverseNumberedState.forModel(BehaviourType.findBehaviour("Item")).getOrder());
		System.err.println("SAVED0 " + saved());
		String page = submit("Add", "&$item=" + seed + "&$title=Desk%20fan&$count=4");
		System.err.println("SAVED1 " + saved()+ModelFixture.MESSAGES);
		assertTrue(page.contains(Config.getEventSuccessXsl()), page);
		assertTrue(saved().contains("title : String = Desk fan"), saved());
		assertEquals(1, ModelFixture.EVENTS.size(), ModelFixture.EVENTS.toString());
		assertTrue(ModelFixture.EVENTS.get(0).contains("Add"), ModelFixture.EVENTS.toString());
	}
}
