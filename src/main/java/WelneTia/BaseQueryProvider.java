package WelneTia;

/**
 * A source of rows and catalog information for a connection (the SQL road's MetadataProvider,
 * the REST road's RestDataSource).
 */
public abstract class BaseQueryProvider {
  private final DataConnection connection;
  private QueryExecutor executor;

  protected BaseQueryProvider(DataConnection connection) {
    this.connection = connection;
  }

  public abstract CatalogInfo[] getCatalogs() throws Exception;

  public abstract SchemaInfo[] getSchemas(String catalog) throws Exception;

  public abstract TableInfo[] getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws Exception;

  public abstract ColumnInfo[] getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws Exception;

  public abstract ProcedureInfo[] getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws Exception;

  public abstract QueryResult executeQuery(QueryStatement statement, QueryParameters parameters, int timeout) throws Exception;

  /** Providers refuse batches unless they say otherwise. */
  public void addBatch(QueryStatement statement, SqlText sql) throws Exception {
    throw batchRefused();
  }

  public void addBatch(QueryStatement statement, SqlText sql, QueryParameters parameters) throws Exception {
    throw batchRefused();
  }

  public int[] executeBatch() throws Exception {
    throw batchRefused();
  }

  private static QueryException batchRefused() {
    return ErrorFactory.create(393220, ErrorCategory.SQL, "Batch operations are not supported.");
  }

  /** Opens the server session at connect time, so that bad settings fail there. */
  public void open() throws Exception {
    getExecutor().getSession();
  }

  /** Runs the driver's test query (GlobalSettings TestConnectionQuery). */
  public void testConnection() throws Exception {
    String sql = (String) GlobalSettings.settings.get(GlobalSettings.Setting.TestConnectionQuery);
    executeQuery(prepareStatement(new ParsedQuery(SqlText.of(sql), 0)), new QueryParameters(), 0).close();
  }

  public QueryStatement prepareStatement(ParsedQuery query) {
    return new QueryStatement(query);
  }

  /** The statement as parsed, with its parameters bound. */
  public String getSourceSql(QueryStatement statement) throws QueryException {
    return statement.getQuery().getStatement().getSql();
  }

  /** Runs SQL text on the connection's server session (pgjdbc). */
  public synchronized QueryExecutor getExecutor() {
    if (executor == null) {
      executor = new QueryExecutor((ConnectionSettings) connection);
    }
    return executor;
  }
}
