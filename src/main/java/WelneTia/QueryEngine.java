/*
 * Prepares SQL text through the provider as a parsed statement and runs it or queues it for a
 * batch. A query's statement goes to FunctionRegistry.checkCalls before the provider runs it, and
 * to FunctionRegistry.typeColumns with the result's schema afterwards. Batched statements wait in
 * the provider until executeBatch runs them.
 */
package WelneTia;

/**
 * Parses the statements of a session and hands them to its provider.
 */
public class QueryEngine {
  private final BaseQueryProvider provider;

  public QueryEngine(ConnectionSettings settings, BaseQueryProvider provider) {
    this.provider = provider;
  }

  public BaseQueryProvider getProvider() {
    return provider;
  }

  private QueryStatement prepare(String sql) throws QueryException {
    return provider.prepareStatement(new ParsedQuery(SqlText.of(sql), 0));
  }

  public QueryResult executeQuery(String sql, QueryParameters parameters, int timeout) throws Exception {
    QueryStatement statement = prepare(sql);
    try {
      FunctionRegistry.checkCalls(statement.getQuery().getStatement());
      QueryResult result = provider.executeQuery(statement, parameters, timeout);
      FunctionRegistry.typeColumns(statement.getQuery().getStatement(), result.getSchema());
      return result;
    } finally {
      statement.close();
    }
  }

  /** Adds a statement to the batch; with parameters null, one without parameters. */
  public void addBatch(String sql, QueryParameters parameters) throws Exception {
    if (parameters == null) {
      provider.addBatch(prepare(sql), SqlText.of(sql));
    } else {
      provider.addBatch(prepare(sql), SqlText.of(sql), parameters);
    }
  }

  public int[] executeBatch() throws Exception {
    return provider.executeBatch();
  }
}
