package WelneTia;

/**
 * Loads process-wide settings written as "Name=Value;Name=Value" into the system properties.
 */
public class SettingsLoader {

  public void load(String settings) {
    for (String pair : settings.split(";")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        System.setProperty(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
      }
    }
  }
}
