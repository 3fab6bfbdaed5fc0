package WelneTia;

/**
 * The connection a request is made for, as its handlers see it.
 */
public class ConnectionInfo extends ConnectionProperties {

  public ConnectionInfo(ConnectionConfig config) {
    super(config);
  }

  public String getDatabaseName() {
    return getCatalog();
  }
}
