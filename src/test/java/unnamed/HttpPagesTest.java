/*
 * Tests the built-in HTTP server through the replies it sends. page checks a function code's XML
 * and the view it names. view and render fetch that view from the same server and apply it with
 * the JDK's XSLT processor. link follows anchors in the resulting HTML as a user would. Before
 * each test, the shop model is written with two Items and activated, so each test starts from the
 * same instances file.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.drasatia.modelscope.transformer.SimpleXMLTransformer;

/**
 * The HTTP server and its pages (FNC=0..9), read as XML and as a browser renders them through the
 * XSL views that the same server serves from HTTP_ROOT.
 */
class HttpPagesTest
{
	/**
	 * (note) is the hidden attribute. The XML lists it with visibility hidden, but the rendered
	 * view must leave it out.
	 */
	static final String MODEL = String.join("\n",
		"MODEL shop",
		"BEHAVIOUR Stock",
		"ATTRIBUTES title, count:Integer, (note)",
		"STATES Listed, Sold",
		"TRANSITIONS @new * Add = Listed, Listed * Rename = Listed, Listed * Sell = Sold",
		"OBJECT Item",
		"INCLUDES Stock",
		"NAME title",
		"EVENT Add",
		"ATTRIBUTES item:Item, title, count:Integer",
		"EVENT Rename",
		"ATTRIBUTES item:Item, title",
		"EVENT Sell",
		"ATTRIBUTES item:Item",
		"SUBSET Desk",
		"BEHAVIOURS Item",
		"EVENTS Add, Rename, Sell", "");

	/**
	 * Lamp, id 1, is Listed, so it has events Rename and Sell. Desk, id 2, is Sold, and no
	 * transition leaves Sold, so its event list is empty.
	 */
	static final String INSTANCES = "INSTANCE : Lamp = 1\nBEHAVIOUR : Item = @new\nBEHAVIOUR : Stock = Listed\n"
		+ "title : String = Lamp\ncount : Integer = 3\n\n"
		+ "INSTANCE : Desk = 2\nBEHAVIOUR : Item = @new\nBEHAVIOUR : Stock = Sold\n"
		+ "title : String = Desk\ncount : Integer = 1\n";

	static Path model;

	@BeforeEach
	void load() throws Exception
	{
		model = ModelFixture.writeModel("shop", MODEL, INSTANCES);
		assertTrue(ModelFixture.activate(model), ModelFixture.MESSAGES.toString());
		ModelFixture.port();
	}

	static String body(String reply)
	{
		// Headers end at the first blank line, and the body starts two characters after it.
		return reply.substring(reply.indexOf("\n\n") + 2);
	}

	/** The page's XML, after checking that it names the given view. */
	static String page(String query, String xsl, String... texts) throws Exception
	{
		// The status line, the content type and the stylesheet instruction are matched exactly, so
		// any change to that header layout fails here.
		String reply = ModelFixture.get("/modelscope?" + query);
		assertTrue(reply.startsWith("HTTP/1.1 200 OK\n") && reply.contains("Content-type:text/xml\n\n<?xml version=\"1.0\"?>\n"
			+ "<?xml-stylesheet href=\"" + xsl + "\" type=\"text/xsl\" ?>\n<response status="), reply);
		for (String text : texts)
			assertTrue(reply.contains(text), text + " not in " + reply);
		return body(reply);
	}

	/** What a browser shows: the page's XML through the view it names, both fetched from the server. */
	static String render(String pathAndQuery) throws Exception
	{
		return view(body(ModelFixture.get(pathAndQuery)));
	}

	static String view(String xml) throws Exception
	{
		// The view is the href of the xml-stylesheet instruction, and the server must serve it as
		// text/xsl.
		Matcher href = Pattern.compile("<\\?xml-stylesheet href=\"([^\"]+)\"").matcher(xml);
		assertTrue(href.find(), xml);
		String xsl = ModelFixture.get("/" + href.group(1));
		assertTrue(xsl.startsWith("HTTP/1.1 200 OK\nContent-type: text/xsl\n\n"), xsl);
		StringWriter html = new StringWriter();
		TransformerFactory.newInstance().newTransformer(new StreamSource(new StringReader(body(xsl))))
			.transform(new StreamSource(new StringReader(xml)), new StreamResult(html));
		// The XSLT output escapes the ampersands in link targets. Unescaping them lets callers
		// compare query strings as written.
		return html.toString().replace("&amp;", "&");
	}

	/** The target of the first link whose text is, or whose target holds, the given text. */
	static String link(String html, String text)
	{
		// Matches only anchors with a single href and text without tags. Either a matching text or
		// a target containing the text counts, so a query fragment such as
		// FNC=3&SUB=Desk&BEH=Item&OBJ=1 picks its link.
		Matcher a = Pattern.compile("<a href=\"([^\"]+)\">([^<]*)</a>").matcher(html);
		while (a.find())
			if (a.group(2).equals(text) || a.group(1).contains(text))
				return a.group(1);
		return fail("no link " + text + " in " + html);
	}

	@Test
	void aUserGoesFromTheStartPageToASubmittedEventByLinksAndTheForm() throws Exception
	{
		// The start page is HTML linking to FNC=0. Every step after it follows a link in the
		// rendered HTML, so the views' links are tested along with the pages.
		String start = ModelFixture.get("/" + Config.getStartUrl());
		assertTrue(start.startsWith("HTTP/1.1 200 OK\nContent-type: text/html\n\n") && start.contains("/modelscope?FNC=0\""), start);
		String subsets = render("/modelscope?FNC=0");
		assertTrue(subsets.contains("Model shop"), subsets);
		String behaviours = render(link(subsets, "Desk"));
		String instances = render(link(behaviours, "Item"));
		assertTrue(instances.contains("<td>Lamp</td>"), instances);
		String attributes = render(link(instances, "FNC=3&SUB=Desk&BEH=Item&OBJ=1"));
		assertTrue(attributes.contains("<td>count</td><td>Integer</td><td>3</td>") && !attributes.contains("note"), attributes);
		String events = render(link(attributes, "Events"));
		// The event link carries its subscript after a colon: Rename:item.
		assertEquals("/modelscope?FNC=5&SUB=Desk&BEH=Item&OBJ=1&EVT=Rename:item", link(events, "Rename"));
		String form = render(link(events, "Rename"));

		// the browser sends each field of the form, with the text typed into it encoded
		StringBuilder query = new StringBuilder("/modelscope?");
		// Collects text and hidden inputs written with name before value. The $title field is
		// given C++ 50%25 in place of its value.
		Matcher input = Pattern.compile("<input type=\"(?:text|hidden)\" name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(form);
		while (input.find())
			query.append(URLEncoder.encode(input.group(1), StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(
				input.group(1).equals("$title") ? "C++ 50%25" : input.group(2), StandardCharsets.UTF_8)).append('&');
		// URLEncoder writes $ as %24, + as %2B, a space as + and % as %25, so the typed %25
		// becomes %2525. The server must decode exactly once to get back the typed text.
		assertTrue(query.toString().contains("FNC=7&SUB=Desk&BEH=Item&OBJ=1&EVT=Rename&%24item=1&%24title=C%2B%2B+50%2525&"), query.toString());
		String done = render(query.toString());
		assertTrue(done.contains("Event Rename submitted"), done);
		// The new title appears on the events page and in the saved file exactly as typed.
		assertTrue(render(link(done, "Events")).contains("Events for Item 1: C++ 50%25"));
		assertTrue(Files.readString(model.resolveSibling("shop.inst")).contains("title : String = C++ 50%25\n"));
	}

	@Test
	void eachFunctionCodeAnswersItsPage() throws Exception
	{
		// Asks each function code 0 to 9 once, in this order. The Sell at FNC=7 moves Lamp to
		// Sold, so the last FNC=4 finds no events for it.
		page("FNC=0", Config.getSubsetsXsl(), "<modelName><![CDATA[shop]]></modelName><subsets><subset id=\"Desk\" name=\"Desk\"/></subsets>");
		page("FNC=1&SUB=Desk", Config.getBehavioursXsl(), "<behaviours><behaviour id=\"Item\" name=\"Item\"/></behaviours>");
		page("FNC=2&SUB=Desk&BEH=Item", Config.getInstancesXsl(), "<instances size=\"3\">",
			"<instance id=\"1\" name=\"Lamp\"/><instance id=\"2\" name=\"Desk\"/>");
		page("FNC=3&SUB=Desk&BEH=Item&OBJ=2", Config.getInstanceXsl(), "<instance id=\"2\" name=\"Desk\"/>",
			"<name><![CDATA[count]]></name><datatype><![CDATA[Integer]]></datatype><value type=\"Integer\"><![CDATA[1]]></value>",
			"<attribute visibility=\"hidden\"><behaviour><![CDATA[Stock]]></behaviour><name><![CDATA[note]]>");
		page("FNC=4&SUB=Desk&BEH=Item&OBJ=1", Config.getEventsXsl(), "<events size=\"2\">",
			"<event id=\"Rename\" name=\"Rename\"/><subscript id=\"item\" name=\"item\"/>", "<event id=\"Sell\"");
		page("FNC=4&SUB=Desk&BEH=Item&OBJ=2", Config.getEventsXsl(), "<events size=\"0\"/>");
		page("FNC=5&SUB=Desk&BEH=Item&OBJ=1&EVT=Rename:item", Config.getEventXsl(), "<event id=\"Rename\" name=\"Rename\"/>",
			"<reference id=\"1\" name=\"Lamp\" type=\"Item\"/>", "<value type=\"String\"><![CDATA[Lamp]]></value>");
		page("FNC=6", Config.getErrorXsl(), "<![CDATA[Not yet implemented]]>");
		page("FNC=7&SUB=Desk&BEH=Item&OBJ=1&EVT=Sell&$item=1", Config.getEventSuccessXsl(),
			"<event id=\"Sell\" name=\"Sell\"/><instance id=\"1\" name=\"Lamp\"/>");
		page("FNC=8", Config.getConfirmXsl(), "<action name=\"accepted\"/>");
		page("FNC=9", Config.getConfirmXsl(), "<action name=\"cancelled\"/>");
		page("FNC=4&SUB=Desk&BEH=Item&OBJ=1", Config.getEventsXsl(), "<events size=\"0\"/>");
	}

	@Test
	void aBadRequestAnswersAnErrorPage() throws Exception
	{
		// Faults in the request itself: no FNC, a code out of range, a known code missing its
		// other parameters (reported as unknown), an unknown subset, a non-numeric id, and an
		// unknown id, which gets the out-of-step page. A missing static file gets an HTTP/1.0 404.
		page("SUB=Desk", Config.getErrorXsl(), "<![CDATA[Function code (FNC) missing]]>");
		page("FNC=10", Config.getErrorXsl(), "<![CDATA[Unknown function code '10']]>");
		page("FNC=5&SUB=Desk", Config.getErrorXsl(), "<![CDATA[Unknown function code '5']]>");
		page("FNC=1&SUB=Shelf", Config.getErrorXsl(), "<request><![CDATA[behaviour types (Shelf)]]>", "Shelf");
		page("FNC=3&SUB=Desk&BEH=Item&OBJ=x", Config.getErrorXsl(), "<request><![CDATA[Getting object attributes]]>", "<reset><![CDATA[false]]>");
		page("FNC=3&SUB=Desk&BEH=Item&OBJ=9", Config.getInstancesOutOfStepXsl(), "<request><![CDATA[Getting object attributes]]>");
		assertTrue(ModelFixture.get("/xsl/none.xsl").startsWith("HTTP/1.0 404 File not found or failure\n"));
	}

	@Test
	void staticFilesComeFromTheHomeFolderWithTheirType() throws Exception
	{
		// Every view the pages name must be served byte for byte from the home folder as text/xsl,
		// and a jpeg as image/jpeg.
		for (String xsl : new String[] {Config.getSubsetsXsl(), Config.getBehavioursXsl(), Config.getInstancesXsl(),
			Config.getInstanceXsl(), Config.getEventsXsl(), Config.getEventXsl(), Config.getEventSuccessXsl(),
			Config.getEventPoststateErrorsXsl(), Config.getConfirmXsl(), Config.getErrorXsl(), Config.getInstancesOutOfStepXsl(),
			Config.getPolicyViolationXsl(), Config.getRequestedRollbackXsl()})
			assertEquals("HTTP/1.1 200 OK\nContent-type: text/xsl\n\n" + Files.readString(Path.of(ModelScopePaths.getHomeDir(), xsl)),
				ModelFixture.get("/" + xsl));
		assertTrue(ModelFixture.get("/pics/mssplash.jpg").startsWith("HTTP/1.1 200 OK\nContent-type: image/jpeg\n\n"));
	}

	@Test
	void theFailureViewsShowTheRequestAndMessage() throws Exception
	{
		// Each failure page is built directly and passed through SimpleXMLTransformer, then
		// rendered by view. After whitespace is collapsed, page i must show r i and m i as
		// adjacent paragraphs and a link to Subsets.
		ResponseBuilder[] pages = {new ErrorPage("r0", "m0"), new OutOfStepPage("r1", "m1"),
			new PolicyViolationPage("r2", "m2"), new RollbackPage("r3", "m3")};
		for (int i = 0; i < pages.length; i++)
		{
			SimpleXMLTransformer transformer = new SimpleXMLTransformer();
			transformer.setXML(pages[i].responseString());
			transformer.setStylesheet(pages[i].getStylesheet());
			transformer.transform();
			String html = view(transformer.toString()).replaceAll("\\s+", " ");
			assertTrue(html.contains("<p>r" + i + "</p> <p>m" + i + "</p>") && html.contains(link(html, "Subsets")), html);
		}
	}

	@Test
	void theEventFormCountsEachVisibleAttribute() throws Exception
	{
		// Rename's item and title are both visible, so the count is 2.
		page("FNC=5&SUB=Desk&BEH=Item&OBJ=1&EVT=Rename:item", Config.getEventXsl(),
			"<visibleAttributeCount><![CDATA[2]]></visibleAttributeCount>");
	}
}
