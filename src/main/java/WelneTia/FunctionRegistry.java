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

  private static FunctionDefinition lookup(Column column) {
    return column instanceof FunctionCall ? functions.get(column.getName().toLowerCase(Locale.ROOT)) : null;
  }

  /** Refuses a statement that calls a registered function with a number of arguments it does not take. */
  static void checkCalls(SqlStatement statement) throws Exception {
    if (statement.getQuery() != null) {
      new QueryRewriter() {
        protected Column rewriteColumn(Column column) throws Exception {
          FunctionDefinition f = lookup(column);
          int count = f == null ? 0 : ((FunctionCall) column).getParameters().size();
          if (f != null && (count < f.minArgs || f.maxArgs >= 0 && count > f.maxArgs)) {
            throw ErrorFactory.create(393218, ErrorCategory.SQL, "The specified expression: [{0}], has an incorrect number of parameters.", column.getName());
          }
          return super.rewriteColumn(column);
        }
      }.rewrite(statement);
    }
  }

  /** Gives each result column that a registered function's call makes the function's type. */
  static void typeColumns(SqlStatement statement, ResultSchema schema) {
    ColumnInfo[] columns = schema.getColumns();
    for (Column column : statement.getQuery().getColumns()) {
      FunctionDefinition f = lookup(column);
      int i = f == null ? -1 : schema.findColumn(column.getAlias());
      if (i >= 0) {
        ColumnInfo c = columns[i];
        columns[i] = new ColumnInfo(c.getOrdinal(), c.getCatalog(), c.getSchema(), c.getTableName(), c.getColumnName(), f.sqlType,
            c.getColumnSize(), c.getPrecision(), c.getScale(), c.isSigned(), c.isAutoIncrement(), c.isKey(), c.isUnique(),
            c.isNullable(), c.isReadOnly(), c.isPrimaryKey(), c.isHidden(), c.getDescription(), c.getDefaultValue(), c.getProperties());
      }
    }
  }
}
