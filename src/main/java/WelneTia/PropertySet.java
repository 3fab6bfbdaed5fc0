/*
 * Stores values by name, ignoring case, and returns them as their toString text.
 */
package WelneTia;

import java.util.Map;
import java.util.TreeMap;

/**
 * Named properties, names in any case.
 */
public class PropertySet {
  final Map<String, Object> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  public String getProperty(String name) {
    Object value = values.get(name);
    // An absent name and a null value both give null.
    return value == null ? null : value.toString();
  }

  public void setProperty(String name, Object value) {
    values.put(name, value);
  }
}
