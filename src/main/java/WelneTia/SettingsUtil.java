/*
 * String and setting helpers that treat null and empty input by returning a default instead of
 * throwing.
 */
package WelneTia;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Small helpers for reading connection settings and strings.
 */
public class SettingsUtil {

  public static boolean isNullOrEmpty(String value) {
    return value == null || value.length() == 0;
  }

  public static String defaultIfEmpty(String value, String defaultValue) {
    return isNullOrEmpty(value) ? defaultValue : value;
  }

  public static String coalesce(String value, String defaultValue) {
    return value == null ? defaultValue : value;
  }

  public static boolean equalsIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  public static boolean areEqual(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  /**
   * Only true, yes, on (any case) or 1 give true; any other non-empty text gives false, not the
   * default.
   */
  public static boolean toBoolean(String value, boolean defaultValue) {
    if (isNullOrEmpty(value)) {
      return defaultValue;
    }
    String v = value.trim();
    return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on") || v.equals("1");
  }

  public static String toString(boolean value) {
    return value ? "true" : "false";
  }

  /**
   * Spaces around the number are trimmed; text that does not parse, such as "12a", gives the
   * default.
   */
  public static int toInt(String value, int defaultValue) {
    try {
      return isNullOrEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  /**
   * A security manager that refuses the read also yields the default.
   */
  public static String getSystemProperty(String name, String defaultValue) {
    try {
      return System.getProperty(name, defaultValue);
    } catch (SecurityException e) {
      return defaultValue;
    }
  }

  public static String encode(byte[] data) {
    return Base64.getEncoder().encodeToString(data);
  }

  /**
   * URLEncoder writes a space as "+", so "a b" becomes "a%20b"; a "+" in the input is already
   * "%2B" and is not touched.
   */
  public static String urlEncode(String value) {
    return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
  }
}
