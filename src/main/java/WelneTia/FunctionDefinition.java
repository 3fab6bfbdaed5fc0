package WelneTia;

/**
 * A function the engine knows: its result type (java.sql.Types) and its argument counts
 * (maxArgs -1 for no upper bound).
 */
public class FunctionDefinition {
  final String name;
  final int sqlType;
  final int minArgs;
  final int maxArgs;

  public FunctionDefinition(String name, int sqlType, int minArgs, int maxArgs) {
    this.name = name;
    this.sqlType = sqlType;
    this.minArgs = minArgs;
    this.maxArgs = maxArgs;
  }
}
