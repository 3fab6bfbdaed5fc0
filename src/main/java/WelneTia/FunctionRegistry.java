package WelneTia;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The functions known to every connection, by name in any case; a later definition replaces one
 * of the same name.
 */
public class FunctionRegistry {
  private static final Map<String, FunctionDefinition> functions = new ConcurrentHashMap<>();

  public static void register(FunctionDefinition definition) {
    functions.put(definition.name.toLowerCase(Locale.ROOT), definition);
  }

  static FunctionDefinition lookup(String name) {
    return functions.get(name.toLowerCase(Locale.ROOT));
  }
}
