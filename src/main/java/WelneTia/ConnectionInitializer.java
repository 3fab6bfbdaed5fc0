package WelneTia;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The working part of a driver connection: its live configuration, its class factory and the
 * session (DriverConfig.createConnection) its statements run on, opened on first use.
 */
public class ConnectionInitializer {
  private final ConnectionConfig config;
  private final AbstractConnection connection;
  private DriverConnection session;

  ConnectionInitializer(ConnectionConfig config, AbstractConnection connection) {
    this.config = config;
    this.connection = connection;
  }

  public ConnectionConfig getConfig() {
    return config;
  }

  public Connection getConnection() {
    return connection;
  }

  public ClassFactory getClassFactory() {
    return config.classFactory;
  }

  public synchronized DriverConnection getSession() throws SQLException {
    if (connection.isClosed()) {
      throw new SQLException("The connection is closed.", "08003");
    }
    if (session == null) {
      DriverConnection opened = (DriverConnection) DriverConfig.createConnection(config, ConnectionMode.DIRECT);
      try {
        opened.open();
      } catch (Exception e) {
        throw ConnectionHelper.wrapException(e);
      }
      session = opened;
    }
    return session;
  }
}
