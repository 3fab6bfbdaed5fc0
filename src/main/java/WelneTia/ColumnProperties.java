/*
 * Turns a column's raw attributes, a flat list of alternating names and values or a map, into a
 * lookup by name that ignores case. Keys and values are stored as strings.
 */
package WelneTia;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A column's extra attributes by name (SystemDataType: the server's name of its type).
 */
public class ColumnProperties {
  /**
   * The case-insensitive order makes "SystemDataType" and "SYSTEMDATATYPE" the same key; a later
   * pair with an equal key replaces the earlier one.
   */
  private final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  public static ColumnProperties from(ColumnAttributes column) {
    ColumnProperties result = new ColumnProperties();
    Object properties = column.getProperties();
    if (properties instanceof List<?> list) {
      // Stepping by two with the test i + 1 < size drops a trailing name that has no value: with
      // three entries only the pair at 0 and 1 is read. A null element becomes the string "null".
      for (int i = 0; i + 1 < list.size(); i += 2) {
        result.values.put(String.valueOf(list.get(i)), String.valueOf(list.get(i + 1)));
      }
    } else if (properties instanceof Map<?, ?> map) {
      map.forEach((k, v) -> result.values.put(String.valueOf(k), String.valueOf(v)));
    }
    return result;
  }

  public String get(String name) {
    return values.get(name);
  }
}
