/*
 * Exercises static settings of MarkLogicDriver and per-connection calls of MarkLogicConnection.
 * These cover information tables by category, property definitions and JDBC getPropertyInfo, and
 * adapters that call host objects by method name instead of through an interface. They also cover
 * a host thread factory, a schema definition and a property changed on a live connection, and a
 * registry giving functions their argument counts and result types. Tests that need a server go
 * through connect(), which skips rather than fails when nothing listens on the port. The token
 * store factory, OAuth refresher, thread factory and registered functions are static and outlive
 * the test that sets them; of these, only the thread factory is reset here.
 */
package cdata.jdbc.marklogic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import WelneTia.FunctionDefinition;
import WelneTia.OAuthRefreshAdapter;
import WelneTia.TokenStoreFactoryAdapter;
import java.io.IOException;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** Driver-wide and connection-wide calls. */
class DriverSettingsTest {
  /**
   * The URL has no password; connect() passes it separately in Properties.
   */
  private static final String URL = "jdbc:marklogic:Server=127.0.0.1;Port=5432;User=mluser;Database=mldb";

  private static Connection connect(String url, int port) throws SQLException {
    // The socket only checks that something accepts TCP on the port, and try-with-resources closes
    // it at once.
    try (Socket s = new Socket("127.0.0.1", port)) {
      // the stand-in answers
    } catch (IOException e) {
      // abort marks the test as skipped, so a missing server does not count as a failure.
      Assumptions.abort("stand-in on port " + port + " not running (stubs/pg.sh, stubs/rest.sh)");
    }
    Properties p = new Properties();
    p.setProperty("Password", "mlpass");
    return DriverManager.getConnection(url, p);
  }

  /** Has the methods of ITokenStoreFactory without implementing it; its stores are foreign too. */
  public static class Factory {
    /**
     * The return type is Object, so the returned store must also be reached by method name.
     */
    public Object getStore(String id) {
      return new Store();
    }
  }

  public static class Store {
    /**
     * An empty id throws IOException. The adapter test checks that it arrives with its type and
     * message unchanged.
     */
    public String readToken(String id) throws IOException {
      if (id.isEmpty()) {
        throw new IOException("no id");
      }
      return "token-" + id;
    }

    public void writeToken(String id, String token) { }

    public void acquireLock(String id, int millis) { }

    public void releaseLock(String id) { }
  }

  public static class Refresher {
    public Map<String, String> refreshToken(Map<String, String> desc) {
      // A refresh_token of "r" yields an access_token of "r!", so the test can tell the answer
      // came from this object.
      return Map.of("access_token", desc.get("refresh_token") + "!");
    }
  }

  public static class Schemas {
    public List<String> listSchemas() {
      // Two fixed names that cannot be confused with the schemas the server reports.
      return List.of("alpha", "beta");
    }

    public String getSchema(String name) {
      return name;
    }
  }

  @Test
  void informationByCategory() {
    // A null category yields the general table, with License and Product but no sync keys.
    Hashtable all = MarkLogicDriver.getInformation(null);
    assertTrue(all.containsKey("License") && all.containsKey("Product") && !all.containsKey("DataSyncVersion"));
    Hashtable sync = MarkLogicDriver.getInformation("sync");
    assertTrue(sync.containsKey("PreferredCacheOptions") && sync.containsKey("DataSyncCategory"));
    assertFalse(sync.containsKey("License"));
    for (String hub : new String[] {"cloudhub", "EnterpriseHub"}) {
      Hashtable info = MarkLogicDriver.getInformation(hub);
      // Hub categories leave out both the license and the sync keys but report the same Version as
      // the general table.
      assertFalse(info.containsKey("License") || info.containsKey("PreferredCacheOptions"));
      assertEquals(all.get("Version"), info.get("Version"));
    }
  }

  @Test
  void propertyDefinitions() throws SQLException {
    List<String> all = new ArrayList<>();
    for (String[] row : MarkLogicDriver.getPropertyInfo(null, true)) {
      // Every definition row has 18 fields, with the property name first.
      assertEquals(18, row.length);
      all.add(row[0]);
    }
    assertTrue(all.containsAll(List.of("Server", "Port", "User", "Password", "Database", "API", "UseSSL", "KerberosSPN",
        "Logfile", "Verbosity", "PageSize", "Location", "Schema", "CacheColumnMetadata")));
    List<String> basic = new ArrayList<>();
    // With false, the listing for this version string holds six basic properties in a fixed order.
    MarkLogicDriver.getPropertyInfo("25.0.9539.0", false).forEach(row -> basic.add(row[0]));
    assertEquals(List.of("Server", "Port", "Database", "User", "Password", "API"), basic);
    // For this version string the list is empty even when every property is asked for.
    assertTrue(MarkLogicDriver.getPropertyInfo("24.1", true).isEmpty());

    Properties given = new Properties();
    given.setProperty("password", "secret");
    // Verbosity arrives in lower case in the URL and password in lower case in Properties, yet
    // both fill the matching entries, so names are matched ignoring case.
    DriverPropertyInfo[] info = DriverManager.getDriver(URL).getPropertyInfo(URL + ";verbosity=3", given);
    Map<String, DriverPropertyInfo> byName = new java.util.HashMap<>();
    Arrays.stream(info).forEach(p -> byName.put(p.name, p));
    // One DriverPropertyInfo comes back for each property in the full definition list.
    assertEquals(all.size(), info.length);
    assertEquals("127.0.0.1", byName.get("Server").value);
    assertTrue(byName.get("Server").required);
    assertEquals("secret", byName.get("Password").value);
    assertEquals("3", byName.get("Verbosity").value);
    // API was not given, so it reports the ODBC default along with both choices.
    assertEquals("ODBC", byName.get("API").value);
    assertArrayEquals(new String[] {"ODBC", "REST"}, byName.get("API").choices);
  }

  @Test
  void adaptersCallObjectsByTheirMethods() throws Exception {
    // The static setters accept objects whose classes implement none of the driver's interfaces.
    MarkLogicDriver.setTokenStoreFactory(new Factory());
    MarkLogicDriver.setOAuthTokenRefresh(new Refresher());
    ITokenStore store = new TokenStoreFactoryAdapter(new Factory()).getStore("a");
    assertEquals("token-a", store.readToken("a"));
    // The IOException thrown inside Store arrives through the adapter unchanged.
    assertEquals("no id", assertThrows(IOException.class, () -> store.readToken("")).getMessage());
    assertEquals(Map.of("access_token", "r!"), new OAuthRefreshAdapter(new Refresher()).refreshToken(Map.of("refresh_token", "r")));
  }

  @Test
  void adaptersRefuseNullAndObjectsWithoutTheMethods() throws Exception {
    assertEquals("Cannot assign null token store factory on connection",
        assertThrows(IllegalArgumentException.class, () -> MarkLogicDriver.setTokenStoreFactory(null)).getMessage());
    assertEquals("Cannot assign null OAuth refresher on connection",
        assertThrows(IllegalArgumentException.class, () -> MarkLogicDriver.setOAuthTokenRefresh(null)).getMessage());
    // An object without the needed methods is refused with SQLException, while null gets
    // IllegalArgumentException.
    assertThrows(SQLException.class, () -> MarkLogicDriver.setTokenStoreFactory(new Refresher()));
    assertThrows(SQLException.class, () -> MarkLogicDriver.setOAuthTokenRefresh(new Factory()));
    try (Connection c = connect(URL, 5432)) {
      // Store has neither listSchemas nor getSchema, so setSchemaDefinition refuses it.
      assertThrows(IllegalArgumentException.class, () -> c.unwrap(MarkLogicConnection.class).setSchemaDefinition(new Store()));
    }
  }

  @Test
  void threadsComeFromTheHostsFactory() throws Exception {
    AtomicInteger made = new AtomicInteger();
    // The factory counts every thread it makes. Daemon threads do not keep the JVM running after
    // the tests.
    MarkLogicDriver.setThreadFactory(task -> {
      made.incrementAndGet();
      Thread t = new Thread(task);
      t.setDaemon(true);
      return t;
    });
    // This connection uses the REST API on its own port, unlike the other tests.
    try (Connection c = connect("jdbc:marklogic:API=REST;Server=127.0.0.1;Port=8000;User=mluser;Database=mldb", 8000);
        ResultSet rs = c.createStatement().executeQuery("SELECT name FROM main.customers")) {
      assertTrue(rs.next());
    } finally {
      // Resetting in finally gives later tests the default threads even if the query fails.
      MarkLogicDriver.setThreadFactory(null);
    }
    assertTrue(made.get() > 0);
  }

  @Test
  void schemaDefinitionAndPropertiesReachTheLiveConnection() throws Exception {
    try (Connection c = connect(URL, 5432)) {
      MarkLogicConnection ml = c.unwrap(MarkLogicConnection.class);
      // With a custom definition, getSchemas reports only that object's names.
      ml.setSchemaDefinition(new Schemas());
      assertEquals(List.of("alpha", "beta"), schemas(c));
      // The two casts pick the Object and ISchemaDefinition overloads, which a bare null could
      // not. Passing null falls back to the server's schemas.
      ml.setSchemaDefinition((Object) null);
      assertTrue(schemas(c).contains("main"));
      ml.setSchemaDefinition((ISchemaDefinition) null);
      // The changed Database takes effect on the open connection: the next query fails and names
      // it.
      ml.setConnectionProperty("Database", "nosuchdb");
      assertTrue(assertThrows(SQLException.class, () -> c.createStatement().executeQuery("SELECT id FROM customers"))
          .getMessage().contains("nosuchdb"));
    }
  }

  private static List<String> schemas(Connection c) throws SQLException {
    List<String> names = new ArrayList<>();
    // Names are collected in the order the metadata result set returns them.
    try (ResultSet rs = c.getMetaData().getSchemas()) {
      while (rs.next()) {
        names.add(rs.getString("TABLE_SCHEM"));
      }
    }
    return names;
  }

  @Test
  void functionsAreCheckedAndTypedFromTheRegistry() throws Exception {
    // The test shows the effect of this registration: a SMALLINT result column, and a
    // single-argument call refused.
    MarkLogicConnection.registerFunction(new FunctionDefinition("strpos", Types.SMALLINT, 2, 2));
    // A null definition is refused with SQLException.
    assertThrows(SQLException.class, () -> MarkLogicConnection.registerFunction(null));
    try (Connection c = connect(URL, 5432); Statement st = c.createStatement()) {
      try (ResultSet rs = st.executeQuery("SELECT strpos(name, 'o') AS p FROM customers WHERE id = 2")) {
        assertEquals(Types.SMALLINT, rs.getMetaData().getColumnType(1));
        assertTrue(rs.next());
        assertEquals(2, rs.getInt(1));
      }
      // substring with four arguments and concat with one are refused too, so argument counts are
      // checked for functions not registered here as well.
      for (String[] call : new String[][] {{"strpos", "strpos(name)"}, {"substring", "substring(name, 1, 2, 3)"}, {"concat", "concat(name)"}}) {
        SQLException e = assertThrows(SQLException.class, () -> st.executeQuery("SELECT id FROM customers WHERE " + call[1] + " = 'x'"));
        assertEquals("The specified expression: [" + call[0] + "], has an incorrect number of parameters.", e.getMessage());
      }
    }
  }
}
