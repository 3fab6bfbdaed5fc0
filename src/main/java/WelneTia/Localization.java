package WelneTia;

import java.util.Map;

/**
 * Messages by language; the language is set process-wide.
 */
public class Localization {
  private static String language = "en";
  private final Map<String, Map<String, String>> tables;

  Localization(Map<String, Map<String, String>> tables) {
    this.tables = tables;
  }

  public static void setLanguage(String lang) {
    language = lang;
  }

  /**
   * The message for the key in the current language, or the key itself when it has none.
   */
  public String translate(String key) {
    return tables.getOrDefault(language, Map.of()).getOrDefault(key, key);
  }
}
