package cdata.jdbc.marklogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import WelneTia.ConnectionHelper;
import WelneTia.ConnectionInitializer;
import WelneTia.ConnectionWrapper;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Data sources, their JNDI reference, pooled connections and the session pools, against stubs/pg.sh. */
class PoolingTest {
  /**
   * BARE has no password, so a test can supply one through getConnection(user, password); URL is
   * the full string.
   */
  private static final String BARE = "jdbc:marklogic:Server=127.0.0.1;Port=5432;Database=mldb;User=mluser";
  private static final String URL = BARE + ";Password=mlpass";
  private static final String NAME = "SELECT name FROM customers WHERE id = 1";

  @BeforeAll
  static void standIn() {
    // A successful TCP connect is the whole check; try-with-resources closes the socket at once.
    try (Socket s = new Socket("127.0.0.1", 5432)) {
      // the stand-in answers
    } catch (Exception e) {
      // Aborting marks the tests as skipped, not failed.
      Assumptions.abort("PostgreSQL stand-in not running (bash stubs/pg.sh start)");
    }
  }

  private static String first(Connection c, String sql) throws SQLException {
    // Listing c as a resource closes the connection last, after the result set and statement; for
    // a logical pooled connection this close raises the connectionClosed event.
    try (c; Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
      assertTrue(rs.next());
      return rs.getString(1);
    }
  }

  private static String pid(String url) throws SQLException {
    return first(DriverManager.getConnection(url), "SELECT pg_backend_pid()");
  }

  private static String key(String url) throws SQLException {
    try (Connection c = DriverManager.getConnection(url)) {
      // The pool key lives on the unwrapped connection's configuration, so the driver's wrapper
      // must be removed first.
      return ((ConnectionInitializer) ConnectionHelper.unwrap(c)).getConfig().getPoolKey();
    }
  }

  @Test
  void dataSourceConnectsWithTheUrlsOrTheGivenCredentials() throws Exception {
    assertEquals("Alice Smith", first(new MarkLogicDataSource(URL).getConnection(), NAME));
    // A null user falls back to the URL's user while the given password completes the credentials.
    assertEquals("Alice Smith", first(new MarkLogicDataSource(BARE).getConnection(null, "mlpass"), NAME));
    // The given wrong password replaces the URL's correct one, so login fails.
    assertThrows(SQLException.class, () -> first(new MarkLogicDataSource(URL).getConnection("mluser", "wrong"), NAME));
  }

  private static String referenceError(String className, String url) {
    Reference ref = new Reference(MarkLogicDataSource.class.getName());
    // With a null className the class address is left out entirely, which the factory reports
    // differently from a wrong name.
    if (className != null) {
      ref.add(new StringRefAddr(MarkLogicDataSource.REF_NAME_CLASS, className));
    }
    ref.add(new StringRefAddr(MarkLogicDataSource.REF_NAME_URL, url));
    return assertThrows(SQLException.class, () -> new MarkLogicDataSourceObjectFactory().getObjectInstance(ref, null, null, null)).getMessage();
  }

  @Test
  void referenceGivesBackAnEqualDataSourceOrTheFactorysMessage() throws Exception {
    for (MarkLogicDataSource ds : List.of(new MarkLogicDataSource(URL), new MarkLogicConnectionPoolDataSource(URL))) {
      Object back = new MarkLogicDataSourceObjectFactory().getObjectInstance(ds.getReference(), null, null, null);
      // assertSame on the classes checks that the factory rebuilds the exact subclass, not just a
      // MarkLogicDataSource.
      assertSame(ds.getClass(), back.getClass());
      assertEquals(URL, ((MarkLogicDataSource) back).getUrl());
    }
    assertEquals("Invalid class name of the DataSource Reference.", referenceError(null, URL));
    assertEquals("Invalid url connection string of DataSource Reference.", referenceError(MarkLogicDataSource.class.getName(), ""));
    assertEquals("Invalid MarkLogicDataSource Reference.", referenceError(MarkLogicDataSource.class.getName() + "X", URL));
  }

  @Test
  void pooledConnectionLendsLogicalConnectionsAndTellsItsListeners() throws Exception {
    PooledConnection pooled = new MarkLogicConnectionPoolDataSource(URL).getPooledConnection();
    List<Object> events = new ArrayList<>();
    pooled.addConnectionEventListener(new ConnectionEventListener() {
      public void connectionClosed(ConnectionEvent e) {
        events.add("closed");
      }

      public void connectionErrorOccurred(ConnectionEvent e) {
        events.add(e.getSQLException());
      }
    });
    Connection logical = pooled.getConnection();
    assertInstanceOf(ConnectionWrapper.class, logical);
    // The physical connection is captured before the logical one is closed, so its state can be
    // checked afterwards.
    Connection physical = logical.unwrap(MarkLogicConnection.class);
    try (Statement st = logical.createStatement()) {
      // A statement must report the logical wrapper as its connection, not the physical one.
      assertSame(logical, st.getConnection());
    }
    assertEquals("Alice Smith", first(logical, NAME));
    // Closing the logical connection sends exactly one closed event while the physical connection
    // stays open for reuse.
    assertEquals(List.of("closed"), events);
    assertFalse(physical.isClosed());
    // A closed logical handle refuses further calls even though its physical connection is still
    // open.
    assertThrows(SQLException.class, logical::getMetaData);

    Connection next = pooled.getConnection();
    assertNotSame(logical, next);
    // The error event must carry the very exception thrown to the caller, and the handle stays
    // usable afterwards.
    SQLException e = assertThrows(SQLException.class, () -> next.nativeSQL("SELECT FROM"));
    assertEquals(List.of("closed", e), events);
    assertEquals("Alice Smith", first(next, NAME));
    // Only closing the PooledConnection itself closes the physical connection.
    pooled.close();
    assertTrue(physical.isClosed());
  }

  @Test
  void poolKeyIgnoresTheCaseAndOrderOfNamesButNotValues() throws Exception {
    // Property names differ in case and order from URL yet must give the same key.
    assertEquals(key(URL), key("jdbc:marklogic:password=mlpass;USER=mluser;database=mldb;Port=5432;SERVER=127.0.0.1"));
    assertNotEquals(key(URL), key(URL + ";PageSize=5"));
  }

  @Test
  void clearPoolReleasesTheSessionsOfOneKeyAndClearAllPoolsOfEvery() throws Exception {
    String other = URL + ";PageSize=5";
    String kept = pid(URL), keptOther = pid(other);
    // An equal pid shows the session was returned to the pool and reused.
    assertEquals(kept, pid(URL));
    PooledConnection pooled = new MarkLogicConnectionPoolDataSource(URL).getPooledConnection();
    // clearPool finds the pool to clear from the connection's key.
    MarkLogicConnection.clearPool(pooled.getConnection());
    pooled.close();
    String fresh = pid(URL);
    assertNotEquals(kept, fresh);
    // The pool of the other key keeps its session.
    assertEquals(keptOther, pid(other));
    MarkLogicConnection.clearAllPools();
    assertNotEquals(fresh, pid(URL));
    assertNotEquals(keptOther, pid(other));
  }
}
