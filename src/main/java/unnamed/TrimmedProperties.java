package unnamed;

import java.util.Properties;

/** 
 * This Properties implementation trims leading and trailing whitespace from
 * values when reading them.
 */
public class TrimmedProperties extends Properties implements Observer {
  public TrimmedProperties() {
    super();
  }
  public TrimmedProperties(Properties parent) {
    super(parent);
  }
  public String getProperty(String key) {
    String value = super.getProperty(key);
    // A missing key reads as "" rather than null, so callers must handle empty text.
    return value==null? "" : value.trim();
  }
  public String getProperty(String key,String defaultValue) {
    // Default values are trimmed as well. The inherited two-argument lookup would call the
    // one-argument one above, which never gives null, so the default would never be returned.
    String value = super.getProperty(key);
    return (value==null? defaultValue : value).trim();
  }
}
