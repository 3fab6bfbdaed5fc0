package WelneTia;

import java.util.List;

/**
 * Interface for obtaining matches against some data object.
 */
public interface ValueMatcher {

  /**
   * Test if the specified value matches the match conditions
   * @param value value to try to match
   * @return true if match; false otherwise
   */
  boolean matches(
    Object value
  );
  
  /**
   * Test the specified values against the match conditions
   * @param values values to try to match
   * @return true if matched; false otherwise
   */
  boolean matchesAll(
    List<Object> values
  );
}
