/*
 * Keeps global session settings in one static Properties table with whitespace-trimming reads,
 * seeded with defaults when the class loads. load records the session path, resets the defaults
 * and overlays the file. save writes the table back to that recorded path, so it depends on load
 * having run first. The integer getters fall back to their defaults when a value does not parse.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A SessionSettings stores and retrieves global settings.
 */
public class SessionSettings implements Observer {
  static private String     filename;
  static private Properties settings;

  static {
    settings = new TrimmedProperties();
    settings.setProperty("WINDOW_WIDTH",String.valueOf(750));
    settings.setProperty("WINDOW_HEIGHT",String.valueOf(300));
  }
  
  private SessionSettings() {
    super();
  }
  
  static public void load() throws IOException {
    filename = ModelScopePaths.getSessionPath();
    
    // Resetting before reading means keys absent from the file take their defaults, not values
    // changed earlier in the session.
    setWindowWidth(750);
    setWindowHeight(300);
    setLastModelFilename("");
    
    // A missing or unreadable file raises IOException to the caller after the defaults are already
    // in place.
    try (FileInputStream in = new FileInputStream(filename)) {
      settings.load(in);
    }
  }
  static public void setWindowWidth(int width) {
    settings.setProperty("WINDOW_WIDTH",String.valueOf(width));
  }
  static public int getWindowWidth() {
    try {
      // A missing key reads as "" here, so parsing fails and 750 is returned.
      return Integer.parseInt(settings.getProperty("WINDOW_WIDTH"));
    }
    catch (Exception ex) {
      return 750;
    }
  }
  static public void setWindowHeight(int height) {
    settings.setProperty("WINDOW_HEIGHT",String.valueOf(height));
  }
  static public int getWindowHeight() {
    try {
      return Integer.parseInt(settings.getProperty("WINDOW_HEIGHT"));
    }
    catch (Exception ex) {
      return 300;
    }
  }
  static public void setLastModelFilename(String pathname) {
    settings.setProperty("LAST_MODEL_FILENAME",pathname);
  }
  static public String getLastModelFilename() {
    return settings.getProperty("LAST_MODEL_FILENAME");
  }
  
  static public void save() {
    String title = "Drasatia ModelScope session parameters";
    String path  = filename;
    
    try (FileOutputStream out = new FileOutputStream(path)) {
      settings.store(out, title);
    }
    catch (Exception ignore) {  }
  }
}
