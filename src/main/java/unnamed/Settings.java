/*
 * getDefaults builds a new Properties on every call, so a caller that changes or adds keys does
 * not alter what later calls return. Every value is a string: flags are "true" or "false" and
 * numbers are decimal text.
 */
package unnamed;

import java.util.Properties;

/**
 * The default values behind Config: one for every key that Config reads, so that a config.txt
 * needs to give only what differs. Config reads SEP from here before any file is loaded.
 */
public class Settings
{
	private Settings() {}

	public static Properties getDefaults()
	{
		Properties defaults = new Properties();

		defaults.setProperty("SEP", ",");
		defaults.setProperty("CONFIG_NAME", "ModelScope");
		defaults.setProperty("USER", "");
		defaults.setProperty("ID", "");
		defaults.setProperty("XML_TRANSFORMER", "com.drasatia.modelscope.transformer.SimpleXMLTransformer");
		defaults.setProperty("PORT_NUMBER", "8088");
		// StaticResource resolves a relative root such as "." against the home folder, so by
		// default files are served from there.
		defaults.setProperty("HTTP_ROOT", ".");
		defaults.setProperty("START_BROWSER", "false");
		defaults.setProperty("START_URL", "start.html");
		defaults.setProperty("REQUEST_NOCACHE", "true");
		defaults.setProperty("XSL_DIR", "xsl");
		// These are each page's stylesheet file names. RollbackPage, for one, reads
		// REQUESTED_ROLLBACK_XSL through Config and so gets "rollback.xsl" unless config.txt
		// overrides it.
		defaults.setProperty("SUBSETS_XSL", "subsets.xsl");
		defaults.setProperty("BEHAVIOURS_XSL", "behaviours.xsl");
		defaults.setProperty("INSTANCES_XSL", "instances.xsl");
		defaults.setProperty("INSTANCE_XSL", "instance.xsl");
		defaults.setProperty("EVENTS_XSL", "events.xsl");
		defaults.setProperty("EVENT_XSL", "event.xsl");
		defaults.setProperty("EVENT_SUCCESS_XSL", "event_success.xsl");
		defaults.setProperty("EVENT_POSTSTATE_ERRORS_XSL", "poststate_errors.xsl");
		defaults.setProperty("CONFIRM_XSL", "confirm.xsl");
		defaults.setProperty("ERROR_XSL", "error.xsl");
		defaults.setProperty("INSTANCES_OUT_OF_STEP_XSL", "out_of_step.xsl");
		defaults.setProperty("POLICY_VIOLATION_XSL", "policy_violation.xsl");
		defaults.setProperty("REQUESTED_ROLLBACK_XSL", "rollback.xsl");
		defaults.setProperty("MODEL_FILENAME_EXTENSION", ".model");
		// Both extensions keep their leading dot.
		defaults.setProperty("INSTANCES_FILENAME_EXTENSION", ".inst");
		defaults.setProperty("DATE_FORMAT", "dd/MM/yyyy");
		defaults.setProperty("DATATYPES_PREFIX", "com.drasatia.modelscope.datatypes.");
		defaults.setProperty("DATATYPES_SUFFIX", "Type");
		defaults.setProperty("SPACE_REPLACEMENT_CHAR", "_");
		defaults.setProperty("BLANK_NAME_REPLACEMENT", "(unnamed)");
		// The four switches below default to off, as START_BROWSER does above, while
		// REQUEST_NOCACHE is on.
		defaults.setProperty("SUBSCRIPTS_MANDATORY", "false");
		defaults.setProperty("GENERATE_SKELETON_CALLBACKS", "false");
		defaults.setProperty("EVENT_SUBMIT_NESTING_ENFORCED", "false");
		defaults.setProperty("CHECK_POST_STATES_ON_QUIESCENCE", "false");
		defaults.setProperty("DEBUG", "0");

		return defaults;
	}
}
