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
    // Default values are trimmed as well.
    return super.getProperty(key,defaultValue).trim();
  }
}
