package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.StringTokenizer;

public class QueryStringRequest extends Request implements FontConstants
{
	private HashMap parameters = new HashMap();
	private HashMap prefixedParameters = new HashMap();

	private QueryStringRequest() {}

	public QueryStringRequest(String method, String queryString)
	{
		// Store the method
		this.method = method;

		// Assume that the response will be in XML format
		super.mimeType = "text/xml";

		// Split the query string into parameter name-value pairs
		StringTokenizer tokens = new StringTokenizer(queryString, "&");
		while (tokens.hasMoreTokens())
		{
			try
			{
				// Fetch the next parameter
				String token = tokens.nextToken();

				// Separate the name and value
				String name = null;
				String value = null;
				// A token without '=' gives pos -1, so substring throws; the catch below logs it
				// and drops only that token.
				int pos = token.indexOf('=');
				name = decodeParameter(token.substring(0, pos));
				value = decodeParameter(token.substring(pos + 1));

				// Ignore parameters with no value
				if (value != null)
				{
					// Names starting with $ are kept apart with the $ removed and are not
					// upper-cased, so lookups on them stay case-sensitive.
					if (name.startsWith("$"))
					{
						String key = name.substring(1);
						prefixedParameters.put(key, value);
						continue;
					}

					// Store all parameter names in upper case
					parameters.put(name.toUpperCase(), value);
				}
			}
			catch(Exception err)
			{
				// Log the error and suppress it so the further parameters
				// can be processed
				Logger.println(err.getMessage());
			}
		}
	}

	/**
	 * Keys are stored upper-cased, so callers must pass the name in upper case, e.g. "SUB" rather
	 * than "sub".
	 */
	public String getParameter(String name)
	{
		// Return the value of the specified parameter
		if (parameters.containsKey(name))
			return (String)parameters.get(name);
		else return null;
	}

    public HashMap getPrefixedParameters()
    {
        return prefixedParameters;
    }

    private static String decodeParameter(String value)
    {
        try
        {
            return URLDecoder.decode(value);
        }
        catch(Exception err)
        {
            // A malformed escape leaves the text undecoded, so the parameter is kept rather than
            // lost.
            Logger.println(Messages.unsupportedEncodingError("UTF-8") +
					" (" + value + ")");
            return value;
        }
    }
}
