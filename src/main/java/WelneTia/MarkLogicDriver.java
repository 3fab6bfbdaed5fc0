package WelneTia;

import cdata.jdbc.marklogic.MarkLogicConnection;
import cdata.jdbc.marklogic.MarkLogicJDBCClassFactory;

/**
 * What the driver makes for MarkLogic: its connections and the factory of their JDBC objects.
 */
public class MarkLogicDriver {
  /** The runtime licence key set for the process (cdata.jdbc.marklogic.MarkLogicDriver.setRTK). */
  public static String runtimeKey;

  public AbstractConnection createConnection(ConnectionConfig config) {
    config.classFactory = new MarkLogicJDBCClassFactory();
    return new MarkLogicConnection(config);
  }
}
