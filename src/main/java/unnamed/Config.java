/*
 * Serves the program's settings as static lookups over one Properties set that starts from
 * Settings.getDefaults() and can take overrides from a file through loadFile. Each getter reads
 * its key at call time, so a file loaded later changes what it returns. getSeparator is the
 * exception: its value is read once, when the class loads. The XSL getters join the XSL_DIR value,
 * a slash and a page-specific file name.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class Config
{
	// Properties set backed by the defaults, into which a
	// configuration file may be loaded
	private static Properties properties;
	/**
	 * Read once in the static block, before any loadFile call, so a SEP value in a loaded file
	 * does not change getSeparator.
	 */
	private static String separator;

	static
	{
		properties = new TrimmedProperties(Settings.getDefaults());
		separator = properties.getProperty("SEP");
	}

	private Config() {}

	/**
	 * Keys in the file override the defaults. The stream is closed by try-with-resources even when
	 * load fails, and the IOException goes to the caller.
	 */
	public static void loadFile(String filename) throws IOException
	{
		try (FileInputStream in = new FileInputStream(filename))
		{
			properties.load(in);
		}
	}

	public static String getStartUrl()
	{
		return properties.getProperty("START_URL");
	}

	public static boolean isStartBrowser()
	{
		// The value is compared without regard to case, so TRUE and True also count; any other
		// text gives false.
		return properties.getProperty("START_BROWSER").equalsIgnoreCase("true");
	}

	public static char getSeparator()
	{
		// Only the first character of SEP is used.
		return separator.charAt(0);
	}

	public static String getPortNumber()
	{
		return properties.getProperty("PORT_NUMBER");
	}

	public static String getHttpRoot()
	{
		return properties.getProperty("HTTP_ROOT");
	}

	/**
	 * For example, an XSL_DIR of xsl and an EVENT_XSL of event.xsl give xsl/event.xsl.
	 */
	private static String getXslDir()
	{
		// Append a / to the directory
		return properties.getProperty("XSL_DIR") + "/";
	}

	public static String getBehavioursXsl()
	{
		return getXslDir() + properties.getProperty("BEHAVIOURS_XSL");
	}

	public static String getConfirmXsl()
	{
		return getXslDir() + properties.getProperty("CONFIRM_XSL");
	}

	public static String getEventXsl()
	{
		return getXslDir() + properties.getProperty("EVENT_XSL");
	}

	public static String getEventsXsl()
	{
		return getXslDir() + properties.getProperty("EVENTS_XSL");
	}

	public static String getInstanceXsl()
	{
		return getXslDir() + properties.getProperty("INSTANCE_XSL");
	}

	public static String getInstancesXsl()
	{
		return getXslDir() + properties.getProperty("INSTANCES_XSL");
	}

	public static String getInstancesOutOfStepXsl()
	{
		return getXslDir() + properties.getProperty("INSTANCES_OUT_OF_STEP_XSL");
	}

	public static String getSubsetsXsl()
	{
		return getXslDir() + properties.getProperty("SUBSETS_XSL");
	}

	public static String getEventSuccessXsl()
	{
		return getXslDir() + properties.getProperty("EVENT_SUCCESS_XSL");
	}

	public static String getEventPoststateErrorsXsl()
	{
		return getXslDir() + properties.getProperty("EVENT_POSTSTATE_ERRORS_XSL");
	}

	public static String getErrorXsl()
	{
		return getXslDir() + properties.getProperty("ERROR_XSL");
	}

	public static String getPolicyViolationXsl()
	{
		return getXslDir() + properties.getProperty("POLICY_VIOLATION_XSL");
	}

	public static String getRequestedRollbackXsl()
	{
		return getXslDir() + properties.getProperty("REQUESTED_ROLLBACK_XSL");
	}

	public static String getDateFormat()
	{
		return properties.getProperty("DATE_FORMAT");
	}

	public static String getDatatypesPrefix()
	{
		return properties.getProperty("DATATYPES_PREFIX");
	}

	public static String getDatatypesSuffix()
	{
		return properties.getProperty("DATATYPES_SUFFIX");
	}

	public static String getSpaceReplacementChar()
	{
		return properties.getProperty("SPACE_REPLACEMENT_CHAR");
	}

	public static String getBlankNameReplacement()
	{
		return properties.getProperty("BLANK_NAME_REPLACEMENT");
	}

	public static String getXmlTransformer()
	{
		return properties.getProperty("XML_TRANSFORMER");
	}

	public static boolean isRequestNocache()
	{
		return properties.getProperty("REQUEST_NOCACHE").equalsIgnoreCase("true");
	}

	public static String getUser()
	{
		return properties.getProperty("USER");
	}

	public static String getId()
	{
		return properties.getProperty("ID");
	}

	public static boolean isSubscriptsMandatory()
	{
		return properties.getProperty("SUBSCRIPTS_MANDATORY").equalsIgnoreCase("true");
	}

	/**
	 * True when level is at or below the configured DEBUG number: with DEBUG 2, levels 0 to 2 are
	 * on and 3 is off. If DEBUG is missing or not a number, parseInt throws, and the catch turns
	 * that into false for every level.
	 */
	public static boolean isDebugLevel(int level)
	{
		try
		{
			return (level <= Integer.parseInt(properties.getProperty("DEBUG")));
		}
		catch(Exception err)
		{
			return false;
		}
	}

	/**
	 * The value is returned in lower case, whatever case the setting uses.
	 */
	public static String getModelFilenameExtension()
	{
		return properties.getProperty("MODEL_FILENAME_EXTENSION").toLowerCase();
	}

	public static String getInstancesFilenameExtension()
	{
		return properties.getProperty("INSTANCES_FILENAME_EXTENSION").toLowerCase();
	}

	public static String getConfigName()
	{
		return properties.getProperty("CONFIG_NAME");
	}

	public static boolean isGenerateSkeletonCallbacks()
	{
		return (properties.getProperty("GENERATE_SKELETON_CALLBACKS").equalsIgnoreCase("true"));
	}

	public static boolean isEventSubmitNestingEnforced()
	{
		return (properties.getProperty("EVENT_SUBMIT_NESTING_ENFORCED").equalsIgnoreCase("true"));
	}

	public static boolean isCheckPostStatesOnQuiescence()
	{
		return (properties.getProperty("CHECK_POST_STATES_ON_QUIESCENCE").equalsIgnoreCase("true"));
	}
} // Config
