package WelneTia;

/**
 * A connection's session with its server: the engine over the provider that DriverConfig chose.
 */
public class DriverConnection implements DataConnection {
  private final ConnectionSettings settings;
  private final QueryEngine engine;

  public DriverConnection(ConnectionSettings settings, QueryEngine engine) {
    this.settings = settings;
    this.engine = engine;
  }

  public QueryEngine getEngine() {
    return engine;
  }

  public void open() throws Exception {
    engine.getProvider().open();
  }

  public String getCatalog() {
    return settings.getCatalog();
  }

  public String getSchema() {
    return settings.getSchema();
  }

  public ProviderLogger getLogger() {
    return settings.getLogger();
  }
}
