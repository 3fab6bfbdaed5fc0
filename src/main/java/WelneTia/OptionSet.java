/*
 * Holds option values by OptionKey, with each access made under this set's lock.
 */
package WelneTia;

import java.util.HashMap;
import java.util.Map;

/**
 * Driver options by key.
 */
public class OptionSet {
  private final Map<OptionKey, Object> values = new HashMap<>();

  public synchronized void set(OptionKey key, Object value) {
    values.put(key, value);
  }

  public synchronized Object getValue(OptionKey key) {
    return values.get(key);
  }

  /**
   * Entries of the target with the same key are replaced.
   */
  synchronized void copyTo(OptionSet target) {
    target.values.putAll(values);
  }
}
