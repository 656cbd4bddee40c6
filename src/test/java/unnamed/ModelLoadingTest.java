/*
 * Checks model-script loading through ModelFixture, which writes the script into a fresh folder
 * and then activates it. For the good script, the test queries the type registries the load
 * filled: behaviours, events, subsets and transitions. Each CSV row makes one text substitution in
 * SCRIPT; the load must then fail, and every expected message prefix must appear among the
 * collected messages. ModelFixture.MESSAGES is shared static state, so every load clears it first.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Loading a model script as ModelScope.activateModel does (ModelFixture.activate): a good script
 * registers its types, a faulty one is refused and logs each of its errors.
 */
class ModelLoadingTest
{
	/** Line numbers matter: the error messages name the line where a statement starts. */
	static final String SCRIPT = """
			# Jobs
			MODEL Jobs

			BEHAVIOUR Counting
			ATTRIBUTES count:Integer, (note)
			STATES Idle, Busy
			TRANSITIONS @new * Start = Idle,
			  Idle * Go = Busy, Busy * Moves = Idle

			OBJECT Job
			INCLUDES Counting
			NAME count

			EVENT Start
			ATTRIBUTES job:Job, count:Integer
			EVENT Go
			ATTRIBUTES job:Job
			EVENT /Report
			ATTRIBUTES note
			GENERIC Moves
			MATCHES Go

			SUBSET All
			BEHAVIOURS Job
			EVENTS Start, Go, Report
			ACTOR Viewer
			BEHAVIOURS Job
			EVENTS Go
			""";

	/**
	 * Clearing first means MESSAGES holds only this load's lines, and a failure prints just those.
	 */
	private static boolean load(String script) throws Exception
	{
		ModelFixture.MESSAGES.clear();
		return ModelFixture.activate(ModelFixture.writeModel("jobs", script, null));
	}

	@Test
	void goodScriptRegistersEveryType() throws Exception
	{
		// The joined messages serve as the failure text, so a refused script shows its errors.
		assertTrue(load(SCRIPT), String.join("\n", ModelFixture.MESSAGES));
		assertEquals("Jobs", ModelScriptLoader.getModelName());
		// Counting is still found by name further down, but only Job is listed here.
		assertArrayEquals(new String[] {"Job"}, BehaviourType.getBehaviourNames());
		// The names come back sorted, not in script order (Start, Go, Report).
		assertArrayEquals(new String[] {"Go", "Report", "Start"}, Event2.getAllEventNames());
		// The subsets keep declaration order, and the actor Viewer is listed as a subset as well.
		assertEquals("[All, Viewer]", Arrays.toString(Arrays.stream(Subset.getAll()).map(Subset::getName).toArray()));
		Subset viewer = Subset.find("Viewer");
		assertTrue(viewer.containsBehaviourType(BehaviourType.findBehaviour("Job")));
		assertTrue(viewer.containsEventType(Event2.getByName("Go")));
		// Viewer lists only Go, so Start, which belongs to All, is not part of it.
		assertFalse(viewer.containsEventType(Event2.getByName("Start")));
		// '/' marks the callback event and is not part of its name
		assertTrue(Event2.getByName("Report").hasCallback());
		assertFalse(Event2.getByName("Go").hasCallback());
		// The title of Go's first behaviour attribute, job:Job, is the type name Job.
		assertEquals("Job", Event2.getByName("Go").getBehaviourAttributes()[0].getTitle());
		// transitions carry the reference attribute as subscript; the generic expands to Go
		BehaviourType counting = BehaviourType.findBehaviour("Counting");
		assertEquals("Idle*Go[job]=Busy", counting.getTransition(counting.findState("Idle"), "Go", "job").toString());
		// The script declares Busy * Moves, and the generic Moves matches Go, so a lookup for Go
		// from Busy finds the expanded transition.
		assertEquals("Busy*Go[job]=Idle", counting.getTransition(counting.findState("Busy"), "Go", "job").toString());
		// An attribute written in parentheses, here (note), is not required.
		assertFalse(counting.getAttribute("note").isRequired());
	}

	@ParameterizedTest(name = "{0}")
	@CsvSource(delimiter = ';', quoteCharacter = '"', textBlock = """
			unknown first keyword;   MODEL Jobs;  MODLE Jobs;  MT003 Metadata line statement starting on line 2: 'MODLE Jobs' not recognised|MT050
			duplicate keyword;       STATES Idle, Busy;  STATES Idle, Busy\\nSTATES Done\\nTYPE SOMETIMES;  MT007 Duplicated keyword 'STATES' at statement starting on line 7|MT006 Unrecognised keyword 'SOMETIMES' at statement starting on line 8
			transition without '=';  Go = Busy;  Go Busy;  MT004 Metadata transition ' Idle * Go Busy' at statement starting on line 7 invalid
			undeclared state;        Go = Busy;  Go = Gone;  MT037 The state name used at statement starting on line 7 has not been declared: 'Gone'
			unknown event;           Idle * Go;  Idle * Went;  MT017 Unknown event/generic name 'Went' in transition at statement starting on line 7
			missing MODEL line;      MODEL Jobs;  "";  MT050 Model name missing
			unresolved INCLUDES;     INCLUDES Counting;  INCLUDES Counting, Nothing;  DT002 The Behaviour Type named 'Nothing' referred to at statement starting on line 10 has not been defined
			OBJECT without NAME;     NAME count;  "";  MT030 The object 'Job' defined at statement starting on line 10 has no NAME specified
			NAME in a BEHAVIOUR;     STATES Idle, Busy;  STATES Idle, Busy\\nNAME count;  MT029 The NAME count is not valid for the behaviour 'Counting' defined at statement starting on line 7
			empty ATTRIBUTES entry;  (note);  (note), ,x;  MT041 The name defined at statement starting on line 5 is invalid:  ->
			duplicate event;         EVENT Go;  EVENT Start\\nEVENT Go;  MD002 The Event named 'Start' defined at statement starting on line 16 duplicates the definition at statement starting on line 14
			unknown subset member;   EVENTS Go;  EVENTS Go, Stop;  DT002 The Event named 'Stop' referred to at statement starting on line 26 has not been defined
			actor without BEHAVIOURS; BEHAVIOURS Job\\nEVENTS Go;  EVENTS Go;  MT009 The actor Viewer includes no behaviours
			duplicate attribute;     (note);  (note), count;  MD002 The Behaviour Attribute named 'count'
			unknown generic subscript; MATCHES Go;  MATCHES Go[shelf];  MT047 No event reference attribute for transition 'Go[shelf]' in generic 'Moves'
			two faulty generics;     MATCHES Go;  MATCHES Gone\\nGENERIC Other\\nMATCHES Lost;  DT002 The Event/Generic named 'Gone' referred to at statement starting on line 20|DT002 The Event/Generic named 'Lost' referred to at statement starting on line 22
			""")
	void faultyScriptIsRefusedWithItsMessages(String check, String from, String to, String expected) throws Exception
	{
		// The text block keeps "\\n" as a backslash followed by n, which is turned into a real
		// newline here so that a row can insert extra lines.
		String script = SCRIPT.replace(from.replace("\\n", "\n"), to.replace("\\n", "\n"));
		assertFalse(load(script), check);
		// Prefixes are compared with startsWith, so a row can omit the tail of a long message, as
		// the duplicate-attribute row does.
		for (String message : expected.split("\\|"))
			assertTrue(ModelFixture.MESSAGES.stream().anyMatch(m -> m.startsWith(message)),
					message + " not in\n" + String.join("\n", ModelFixture.MESSAGES));
	}

	/** An attribute that need not be given may still be the object's NAME. */
	@Test
	void optionalAttributeCanNameTheObject() throws Exception
	{
		// The parenthesised attribute note is optional, yet naming the object with it still loads.
		assertTrue(load(SCRIPT.replace("NAME count", "NAME note")), String.join("\n", ModelFixture.MESSAGES));
	}
}
