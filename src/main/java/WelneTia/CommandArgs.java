package WelneTia;

import java.util.HashMap;

/**
 * The parsed arguments: each option given, with its value or null.
 */
public class CommandArgs extends HashMap<String, String> {

  public boolean has(String option) {
    return containsKey(option);
  }
}
