/*
 * Tests reading and writing the instances file beside a model. activate writes the shop model with
 * the given instances text and activates it. The tests then inspect the loaded objects through
 * InstanceSelector, the messages logged while loading, and the file as the program rewrote it.
 * Reload and clear are driven through the ModelScope singleton.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.drasatia.modelscope.ModelScope;
import com.drasatia.modelscope.datatypes.ReferenceType;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** Load, save, clear and reload the instances file beside the model. */
class InstancesFileTest
{
	/**
	 * Between them, Customer and Order use every value type (String, Date, Boolean, Integer and
	 * Currency) and a reference from Order to Customer.
	 */
	static final String SHOP = String.join("\n", "MODEL Shop",
		"OBJECT Customer", "ATTRIBUTES name, since:Date, vip:Boolean", "STATES Active, Closed",
		"TRANSITIONS @new * Open = Active, Active * Order = Active, Active * Close = Closed", "NAME name",
		"OBJECT Order", "ATTRIBUTES ref, qty:Integer, price:Currency, customer:Customer", "STATES Placed, Shipped",
		"TRANSITIONS @new * Order = Placed, Placed * Ship = Shipped", "NAME ref",
		"EVENT Open", "ATTRIBUTES customer:Customer, name, since:Date, vip:Boolean",
		"EVENT Close", "ATTRIBUTES customer:Customer",
		"EVENT Order", "ATTRIBUTES order:Order, customer:Customer, ref, qty:Integer, price:Currency",
		"EVENT Ship", "ATTRIBUTES order:Order", "");

	/** Ids 10/20/30 are renumbered on export; B2 leaves out values, which take their defaults. */
	static final String GOOD = String.join("\n", "# a comment",
		"INSTANCE : Ann = 10", "BEHAVIOUR : Customer = Active", "name : String = Ann",
		"since : Date = 01/02/2020", "vip : Boolean = true", "",
		"OBJECT : A1 = 20", "BEHAVIOUR : Order = Shipped", "ref : String = A1", "qty : Integer = 3",
		"price : Currency = 1,234.59", "customer : Customer = 10", "",
		"INSTANCE : B2 = 30", "BEHAVIOUR : Order = Placed", "ref : String = B2", "customer : Customer = null", "");

	/**
	 * The file after loading GOOD. Ids are renumbered 1 to 3 in load order, and the reference
	 * follows Ann to 1. OBJECT is written as INSTANCE, the comment is dropped, B2's missing values
	 * are saved as 0 and 0.00, and the file ends with a blank line.
	 */
	static final String SAVED = String.join("\n",
		"INSTANCE : Ann = 1", "BEHAVIOUR : Customer = Active", "name : String = Ann",
		"since : Date = 01/02/2020", "vip : Boolean = true", "",
		"INSTANCE : A1 = 2", "BEHAVIOUR : Order = Shipped", "ref : String = A1", "qty : Integer = 3",
		"price : Currency = 1,234.59", "customer : Customer = 1", "",
		"INSTANCE : B2 = 3", "BEHAVIOUR : Order = Placed", "ref : String = B2", "qty : Integer = 0",
		"price : Currency = 0.00", "customer : Customer = null", "", "");

	static Path activate(String instances) throws Exception
	{
		Path model = ModelFixture.writeModel("shop", SHOP, instances);
		// Cleared before activation, so the list holds only activation messages; the instances
		// messages are read from index 1 on.
		ModelFixture.MESSAGES.clear();
		assertTrue(ModelFixture.activate(model));
		// The path the program itself records for the instances file, not one built by the test.
		return Path.of(ModelScopePaths.getInstancesPath());
	}

	static String value(ModelObject object, String behaviour, String attribute, String type)
	{
		// The stored value as its type formats it, for example 1,234.59 for a Currency.
		return object.getDataType(behaviour, attribute, type).toString();
	}

	@Test
	void loadsEveryTypeAndAReferenceAndWritesThemBackSoTheyReadBackTheSame() throws Exception
	{
		Path file = activate(GOOD);
		assertTrue(file.toString().endsWith("shop" + Config.getInstancesFilenameExtension()));
		// Exactly two messages: an MA018 line, then the count of three loaded objects.
		assertTrue(ModelFixture.MESSAGES.get(0).startsWith("MA018 "), ModelFixture.MESSAGES.toString());
		assertEquals(Messages.objectsLoadedMessage(file.toString(), 3), ModelFixture.MESSAGES.get(1));
		assertEquals(2, ModelFixture.MESSAGES.size(), ModelFixture.MESSAGES.toString());
		ModelObject[] all = InstanceSelector.selectAll();
		assertEquals(3, all.length);
		ModelObject ann = all[0], a1 = all[1], b2 = all[2];
		assertEquals("Active", ann.findSlot("Customer").getCurrentStateName());
		assertEquals("Shipped", a1.findSlot("Order").getCurrentStateName());
		assertEquals("01/02/2020", value(ann, "Customer", "since", "Date"));
		assertEquals("true", value(ann, "Customer", "vip", "Boolean"));
		assertEquals("3", value(a1, "Order", "qty", "Integer"));
		assertEquals("1,234.59", value(a1, "Order", "price", "Currency"));
		// The same object as Ann, so the id 10 in the file was mapped through the renumbering.
		assertSame(ann, ((ReferenceType) a1.getDataType("Order", "customer", "Customer")).getObject());
		assertTrue(((ReferenceType) b2.getDataType("Order", "customer", "Customer")).isNullReference());
		assertEquals(SAVED, Files.readString(file));

		// Reload Instances: a fresh registry with its order numbers restarted, the same file again
		ModelScope.getInstance().reloadInstances();
		assertEquals(3, InstanceSelector.selectAll().length);
		assertEquals(SAVED, Files.readString(file));
		// Ids restart at 1 on reload, so A1 is id 2 again.
		assertEquals(2, InstanceSelector.selectById(2).getOrder());
		// one seed per object type, found by its (negative) id but never saved
		ModelObject seed = SeedInstance.forModel(BehaviourType.findBehaviour("Order"));
		assertTrue(seed.getOrder() < 0);
		assertSame(seed, InstanceSelector.selectById(seed.getOrder()));
		// The count is 3, one more than the saved Orders A1 and B2.
		assertEquals(3, InstanceSelector.selectByObjectType(BehaviourType.findBehaviour("Order")).length);
	}

	@Test
	void clearWritesAnEmptySet() throws Exception
	{
		Path file = activate(GOOD);
		// Empties the registry, rewrites the file as empty text and logs MA005.
		ModelScope.getInstance().clearInstances();
		assertEquals(0, InstanceSelector.selectAll().length);
		assertEquals("", Files.readString(file));
		assertTrue(ModelFixture.MESSAGES.contains("MA005 Instances cleared"));
	}

	@Test
	void aFaultyObjectOrStateRefusesTheFileAndLeavesItAsItWas() throws Exception
	{
		// Each case is one object with one faulty line: an unknown behaviour, an unknown state, or
		// an attribute with no behaviour line. Any of these refuses the whole file, loads nothing
		// and leaves its text unchanged.
		String[][] cases = {
			{ "BEHAVIOUR : Supplier = Active", "IF004 No prior metadata declaration of the Behaviour Type 'Supplier' found at line 2 of " },
			{ "BEHAVIOUR : Customer = Asleep", "MT036 The state name 'Asleep'" },
			{ "name : String = Ann", "IF011 The object found at line 1 of " } };
		for (String[] c : cases)
		{
			String text = "INSTANCE : Ann = 1\n" + c[0] + "\n";
			Path file = activate(text);
			assertTrue(ModelFixture.MESSAGES.get(1).startsWith(c[1]), ModelFixture.MESSAGES.toString());
			assertTrue(ModelFixture.MESSAGES.contains(Messages.instancesNotLoadedFromMessage(file.toString())));
			assertEquals(0, InstanceSelector.selectAll().length);
			assertEquals(text, Files.readString(file));
		}
		Path file = activate("INSTANCE : A = 1\nBEHAVIOUR : Order = Placed\nINSTANCE : B = 1\nBEHAVIOUR : Order = Placed\n");
		assertEquals("IF013 The object id (1) at line 3 of " + file + " is already in use", ModelFixture.MESSAGES.get(1));
	}

	@Test
	void aBadValueOrUnknownReferenceIsReportedAtItsLineAndNotLoaded() throws Exception
	{
		Path file = activate("INSTANCE : A1 = 1\nBEHAVIOUR : Order = Placed\nqty : Integer = many\n"
			+ "customer : Customer = 7\n\nINSTANCE : B = 2\nBEHAVIOUR : Order = Placed\ncustomer : Customer = 1\n");
		assertTrue(ModelFixture.MESSAGES.get(1).endsWith("at line 3 of " + file), ModelFixture.MESSAGES.toString());
		assertTrue(ModelFixture.MESSAGES.contains("IF009 Reference attribute customer : Customer at line 4 of " + file
			+ " refers to unknown object (7)"));
		assertTrue(ModelFixture.MESSAGES.contains("IF008 Reference attribute customer : Customer at line 8 of " + file
			+ " does not match the behaviours of object (1)"));
		ModelObject a1 = InstanceSelector.selectById(1);
		assertEquals("0", value(a1, "Order", "qty", "Integer"));
		assertTrue(((ReferenceType) a1.getDataType("Order", "customer", "Customer")).isNullReference());
		assertTrue(ModelFixture.MESSAGES.contains(Messages.objectsLoadedMessage(file.toString(), 2)));
	}
}
