package WelneTia;

/**
 * The properties the user gave a connection, read through its configuration.
 */
public class ConnectionProperties {
  private final ConnectionConfig config;

  public ConnectionProperties(ConnectionConfig config) {
    this.config = config;
  }

  public ConnectionConfig getConfig() {
    return config;
  }

  public String get(String name) {
    return config.get(name);
  }

  public String getCatalog() {
    return config.getCatalog();
  }
}
