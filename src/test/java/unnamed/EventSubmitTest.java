/*
 * Runs event submission end to end through the server. The shop model is written and its callback
 * classes compiled once, then each test activates it with one Item, sends requests through
 * ModelFixture.get, and checks the page's stylesheet, the saved instances file and the message and
 * event logs. Tests share the static model and instances paths. start must come first in each
 * test, because it rewrites the instances file and clears both logs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


/**
 * Submitting events (FNC=7), accepting (8) and cancelling (9) them, through the program's own
 * server, with user callback classes compiled here into the model's folder.
 */
class EventSubmitTest
{
	/**
	 * The names marked with a slash are the ones backed by code in CLASSES: label by getLabel,
	 * Pricing by getState, Restock by its own class, and the Sell transition by processSell.
	 * Pricing is DESIRED, so a Restock that leaves Pricing out of Dear is reported as optative;
	 * one test swaps in ESSENTIAL.
	 */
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
		"ATTRIBUTES item:Item, count:Integer, note",
		"EVENT Sell",
		"ATTRIBUTES item:Item, note:Integer",
		"SUBSET Desk",
		"BEHAVIOURS Item",
		"EVENTS Add, Restock, Sell", "");

	/**
	 * Each row is a class name and its source. processSell branches on the title: bad submits from
	 * inside the transition callback, nest builds and submits a second Restock, and any other
	 * title gets " (sold)" appended. Pricing is Dear when count exceeds 5. Restock rolls back on a
	 * negative count; otherwise it submits, then logs the count and how many objects are in Dear.
	 */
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
			+ "  Instance item = getInstance(\"item\");\n"
			+ "  log(\"restocked \" + item.getInteger(\"count\") + \"/\" + item.selectInState(\"Pricing\", \"Dear\").length + \": \");\n"
			+ " }\n}\n" } };

	/**
	 * Set once by compileCallbacks and read by the tests; instances is the shop model's instances
	 * file, beside the model.
	 */
	static Path model, instances;

	@BeforeAll
	static void compileCallbacks() throws Exception
	{
		model = ModelFixture.writeModel("shop", MODEL, null);
		ModelFixture.compileCallbacks(model, "shop", CLASSES);
		instances = model.resolveSibling("shop" + Config.getInstancesFilenameExtension());
	}

	/** Activates the model with one Item in state Listed, as the program does behind the licence. */
	static void start(Path script, String title, int count) throws Exception
	{
		// The instances file name comes from the script name with .model replaced by .inst, so it
		// matches whichever script is passed, shop.model or shop2.model.
		Files.writeString(script.resolveSibling(script.getFileName().toString().replace(".model", ".inst")),
			"INSTANCE : " + title + " = 1\nBEHAVIOUR : Item = @new\nBEHAVIOUR : Stock = Listed\ntitle : String = " + title
			+ "\ncount : Integer = " + count + "\n");
		assertTrue(ModelFixture.activate(script));
		// Cleared after activation, so the logs hold only what the test's own requests produce.
		ModelFixture.MESSAGES.clear();
		ModelFixture.EVENTS.clear();
	}

	static String submit(String event, String args) throws Exception
	{
		// Function 7 on object 1 of Item in subset Desk. args carries the event attributes, each
		// prefixed with $, for example &$item=1.
		return ModelFixture.get("/modelscope?FNC=7&SUB=Desk&BEH=Item&OBJ=1&EVT=" + event + args);
	}

	static String saved() throws Exception
	{
		return Files.readString(instances);
	}

	static void assertPage(String xsl, String page, String... texts)
	{
		assertTrue(page.contains("href=\"" + xsl + "\""), page);
		for (String text : texts)
			assertTrue(page.contains(text), text + " not in " + page);
	}

	static void assertLogged(List<String> log, String text)
	{
		assertTrue(log.stream().anyMatch(line -> line.contains(text)), text + " not in " + log);
	}

	@Test
	void submitCreatesAnObjectFromTheSeed() throws Exception
	{
		start(model, "Lamp", 3);
		// The seed is the Item type's placeholder object. Giving its order as item makes Add
		// create a new object, which is saved as id 2 after Lamp.
		int seed = SeedInstance.forModel(BehaviourType.findBehaviour("Item")).getOrder();
		String page = submit("Add", "&$item=" + seed + "&$title=Desk%20fan&$count=4");
		assertPage(Config.getEventSuccessXsl(), page);
		assertTrue(saved().contains("INSTANCE : Desk fan = 2\nBEHAVIOUR : Item = @new\nBEHAVIOUR : Stock = Listed\n"
			+ "title : String = Desk fan\ncount : Integer = 4\n"), saved());
		// the Event Log holds only what callbacks log
		assertTrue(ModelFixture.EVENTS.isEmpty(), ModelFixture.EVENTS.toString());
	}

	@Test
	void submitMovesAnObjectAndRunsItsTransitionCallback() throws Exception
	{
		start(model, "Lamp", 3);
		// Sell moves Listed to Sold. Because Lamp is neither bad nor nest, processSell appends the
		// suffix and the title becomes Lamp (sold).
		assertPage(Config.getEventSuccessXsl(), submit("Sell", "&$item=1"));
		assertTrue(saved().contains("BEHAVIOUR : Stock = Sold\ntitle : String = Lamp (sold)\n"), saved());
	}

	@Test
	void derivedAttributeIsReadThroughItsGetter() throws Exception
	{
		start(model, "Lamp", 3);
		// Function 3 lists the attributes. label has no stored value, so Lamp#3 can only come from
		// getLabel joining title 3's title and count.
		assertTrue(ModelFixture.get("/modelscope?FNC=3&SUB=Desk&BEH=Item&OBJ=1").contains("Lamp#3"));
	}

	@Test
	void handleEventSubmitsAndTheDerivedStateMeetsItsTarget() throws Exception
	{
		start(model, "Lamp", 3);
		// Count 10 makes Pricing compute Dear, the state its Restock transition targets, so the
		// event succeeds. Restock's log line shows the count 10 and one object in Dear.
		assertPage(Config.getEventSuccessXsl(), submit("Restock", "&$item=1&$count=10"));
		assertTrue(saved().contains("count : Integer = 10\nBEHAVIOUR : Pricing = Dear\n"), saved());
		assertLogged(ModelFixture.EVENTS, "restocked 10/1: ");
	}

	@Test
	void optativePostStateErrorsWaitForAcceptOrCancel() throws Exception
	{
		start(model, "Lamp", 3);
		// Count 2 gives Cheap while the transition wants Dear. With Pricing DESIRED, the page
		// reports an optative, not desired, result and the file stays as it was until FNC=8
		// accepts, which saves count 2.
		String before = saved();
		assertPage(Config.getEventPoststateErrorsXsl(), submit("Restock", "&$item=1&$count=2"), "optative", "not desired");
		assertEquals(before, saved());
		ModelFixture.get("/modelscope?FNC=8");
		assertTrue(saved().contains("count : Integer = 2\n"), saved());

		// A second try with count 4 is cancelled by FNC=9. The rollback is logged, the file keeps
		// the accepted 2, and the live getter shows Lamp#2, so the in-memory object was restored
		// as well.
		assertPage(Config.getEventPoststateErrorsXsl(), submit("Restock", "&$item=1&$count=4"), "optative");
		ModelFixture.get("/modelscope?FNC=9");
		assertLogged(ModelFixture.MESSAGES, Messages.rollbackMessage());
		assertTrue(saved().contains("count : Integer = 2\n"), saved());
		assertTrue(ModelFixture.get("/modelscope?FNC=3&SUB=Desk&BEH=Item&OBJ=1").contains("Lamp#2"));
	}

	@Test
	void indicativePostStateErrorsAreRolledBack() throws Exception
	{
		// A copy with Pricing ESSENTIAL, named shop2 so it has its own instances file. The same
		// count 2 is now indicative: rolled back at once, with no accept step.
		Path essential = model.resolveSibling("shop2.model");
		Files.writeString(essential, MODEL.replace("TYPE DESIRED", "TYPE ESSENTIAL"));
		start(essential, "Lamp", 3);
		Path file = essential.resolveSibling("shop2" + Config.getInstancesFilenameExtension());
		String before = Files.readString(file);
		assertPage(Config.getEventPoststateErrorsXsl(), submit("Restock", "&$item=1&$count=2"), "indicative", "not possible");
		assertLogged(ModelFixture.MESSAGES, Messages.postStateCheckError());
		assertLogged(ModelFixture.MESSAGES, Messages.rollbackMessage());
		assertEquals(before, Files.readString(file));
	}

	@Test
	void callbackAsksForRollback() throws Exception
	{
		start(model, "Lamp", 3);
		String before = saved();
		// A negative count makes Restock call rollback before it submits. The page shows the
		// callback's own reason, and the file is unchanged.
		assertPage(Config.getRequestedRollbackXsl(), submit("Restock", "&$item=1&$count=-1"), "count below zero");
		assertLogged(ModelFixture.MESSAGES, Messages.rollbackMessage());
		assertEquals(before, saved());
	}

	@Test
	void transitionCallbackThatSubmitsBreaksThePolicy() throws Exception
	{
		// Title bad makes processSell call submitToModel inside a transition callback. The message
		// names the method, the class qualified by the model name, and the callback.
		start(model, "bad", 3);
		String before = saved();
		assertPage(Config.getPolicyViolationXsl(), submit("Sell", "&$item=1"), "callback policy violation");
		assertLogged(ModelFixture.MESSAGES, Messages.improperCallbackUseError("submitToModel", "shop.Stock", "processSell"));
		assertEquals(before, saved());
	}

	@Test
	void nestedSubmissionIsRefused() throws Exception
	{
		// Title nest makes processSell submit a second event while Sell is still in progress, and
		// the error page refuses it.
		start(model, "nest", 3);
		assertPage(Config.getErrorXsl(), submit("Sell", "&$item=1"), Messages.eventInProgressError("Sell", "Restock"));
		// the created event takes over the attributes of the same name and type only
		assertLogged(ModelFixture.MESSAGES, Messages.attributeTypeMismatchError("note", "Sell", "Integer", "Restock", "String"));
	}

	@Test
	void badArgumentsAndStaleIdsHaveTheirPages() throws Exception
	{
		start(model, "Lamp", 3);
		String before = saved();
		// No item gives the empty-reference error, and a non-numeric item gives the
		// invalid-reference error. An OBJ id of 7, which no object has, gives the out-of-step
		// page. None of these changes the file.
		assertPage(Config.getErrorXsl(), submit("Sell", ""), Messages.referenceAttributeEmptyError("Sell", "item"));
		assertPage(Config.getErrorXsl(), submit("Sell", "&$item=x"), Messages.referenceAttributeInvalidError("Sell", "item", "x"));
		assertPage(Config.getInstancesOutOfStepXsl(),
			ModelFixture.get("/modelscope?FNC=7&SUB=Desk&BEH=Item&OBJ=7&EVT=Sell&$item=1"), Messages.staleInstanceIdError("7"));
		assertEquals(before, saved());
	}

	@Test
	void aRuntimeErrorPartwayIsRolledBack() throws Exception
	{
		// A separate till model, with Lamp already Listed in its own instances text and no
		// callback except the one compiled below.
		Path till = ModelFixture.writeModel("till", String.join("\n", "MODEL till", "OBJECT Item", "ATTRIBUTES title",
			"STATES Listed, Sold", "TRANSITIONS @new * Add = Listed, Listed * /Sell = Sold", "NAME title", "EVENT Add",
			"ATTRIBUTES item:Item, title", "EVENT Sell", "ATTRIBUTES item:Item, title", "SUBSET Desk", "BEHAVIOURS Item",
			"EVENTS Add, Sell", ""), "INSTANCE : Lamp = 1\nBEHAVIOUR : Item = Listed\ntitle : String = Lamp\n");
		// the callback object cannot be built: an Error, not an Exception, after the title is set
		ModelFixture.compileCallbacks(till, "till", new String[][] {{ "Item", "public class Item extends Behaviour {\n"
			+ " long[] table = new long[Integer.MAX_VALUE];\n public void processSell(Event event, String subscript) {}\n}\n" }});
		assertTrue(ModelFixture.activate(till));
		// The title is set from $title=Gone before the callback object fails. Even after an FNC=8
		// accept, the file still holds Lamp, so that change did not survive.
		assertPage(Config.getErrorXsl(), submit("Sell", "&$item=1&$title=Gone"), "OutOfMemoryError");
		ModelFixture.get("/modelscope?FNC=8");
		assertTrue(Files.readString(till.resolveSibling("till.inst")).contains("title : String = Lamp\n"));
	}
}
