package WelneTia;

import cdata.jdbc.marklogic.IOAuthTokenRefresh;
import cdata.jdbc.marklogic.ITokenStoreFactory;

/**
 * The live settings of a connection: its properties, schema provider and class factory.
 */
public class ConnectionConfig extends ConnectionSettings {
  private static ITokenStoreFactory tokenStoreFactory;
  private static IOAuthTokenRefresh oauthTokenRefresh;
  ClassFactory classFactory;
  private SchemaProvider schemaProvider;

  public static void setTokenStoreFactory(ITokenStoreFactory factory) {
    tokenStoreFactory = factory;
  }

  public static void setOAuthTokenRefresh(IOAuthTokenRefresh refresh) {
    oauthTokenRefresh = refresh;
  }

  public void setSchemaProvider(SchemaProvider provider) {
    this.schemaProvider = provider;
  }

  public SchemaProvider getSchemaProvider() {
    return schemaProvider;
  }

  /** Checks the connection through a new session (its provider's testConnection). */
  public void testConnection() throws Exception {
    DriverConnection session = (DriverConnection) DriverConfig.createConnection(this, ConnectionMode.DIRECT);
    session.getEngine().getProvider().testConnection();
  }
}
