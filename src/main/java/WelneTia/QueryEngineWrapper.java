/*
 * Forwards query and batch calls to an inner engine and reports that engine's provider as its own.
 */
package WelneTia;

/**
 * A session's engine seen through another (ConnectionMode.WRAPPED): every call goes to the wrapped engine.
 */
public class QueryEngineWrapper extends QueryEngine {
  private final QueryEngine engine;

  public QueryEngineWrapper(ConnectionSettings settings, QueryEngine engine) {
    super(settings, engine.getProvider());
    this.engine = engine;
  }

  @Override
  public QueryResult executeQuery(String sql, QueryParameters parameters, int timeout) throws Exception {
    return engine.executeQuery(sql, parameters, timeout);
  }

  @Override
  public void addBatch(String sql, QueryParameters parameters) throws Exception {
    // Batches queue in the inner engine's provider, which executeBatch below also reaches.
    engine.addBatch(sql, parameters);
  }

  @Override
  public int[] executeBatch() throws Exception {
    return engine.executeBatch();
  }
}
