package WelneTia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdata.jdbc.marklogic.MarkLogicConnection;
import cdata.jdbc.marklogic.MarkLogicDriver;
import java.math.BigDecimal;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** The SQL road: through DriverManager against the PostgreSQL stand-in (stubs/pg.sh), and its rules. */
class SqlRoadTest {
  private static final String URL = "jdbc:marklogic:Server=127.0.0.1;User=mluser;Password=mlpass;Database=mldb";

  private static Connection connect(String url) throws SQLException {
    // A bare TCP probe; try-with-resources closes the socket at once.
    try (Socket s = new Socket("127.0.0.1", 5432)) {
      // the stand-in answers
    } catch (Exception e) {
      // abort throws, so the real connection is attempted only when the port answers.
      Assumptions.abort("PostgreSQL stand-in not running (bash stubs/pg.sh start)");
    }
    return DriverManager.getConnection(url);
  }

  /**
   * Advances the result set to its end and collects one named column as strings, in row order.
   */
  private static List<String> column(ResultSet rs, String name) throws SQLException {
    List<String> values = new ArrayList<>();
    while (rs.next()) {
      values.add(rs.getString(name));
    }
    return values;
  }

  @Test
  void selectsJoinedRowsWithTypedGettersAndMetadata() throws Exception {
    try (Connection c = connect(URL); Statement st = c.createStatement();
        ResultSet rs = st.executeQuery("SELECT c.id, c.name AS customer, o.amount, o.order_date, c.active, o.note FROM main.customers c "
            + "JOIN main.orders o ON o.customer_id = c.id WHERE o.amount > 20 ORDER BY o.amount DESC LIMIT 2")) {
      ResultSetMetaData md = rs.getMetaData();
      assertEquals(6, md.getColumnCount());
      assertEquals("id", md.getColumnName(1));
      assertEquals("customer", md.getColumnLabel(2));
      assertEquals(Types.INTEGER, md.getColumnType(1));
      // amount reports NUMERIC here, whereas the REST-mode test expects DECIMAL for the same
      // column.
      assertEquals(Types.NUMERIC, md.getColumnType(3));
      assertEquals(Types.DATE, md.getColumnType(4));
      // A column's schema and table follow its source table: column 2 comes from customers, column
      // 3 from orders.
      assertEquals("main.customers.orders", md.getSchemaName(2) + "." + md.getTableName(2) + "." + md.getTableName(3));
      assertTrue(rs.next());
      assertEquals(3, rs.getInt(1));
      assertEquals("Carol O'Brien", rs.getString("customer"));
      assertEquals(new BigDecimal("99.99"), rs.getBigDecimal(3));
      assertEquals(Date.valueOf("2024-05-10"), rs.getDate("order_date"));
      assertFalse(rs.getBoolean(5));
      assertEquals("express", rs.getObject(6));
      // wasNull reflects the most recent getter, here the non-null note.
      assertFalse(rs.wasNull());
      assertTrue(rs.next());
      assertEquals("Alice Smith", rs.getString(2));
      assertTrue(rs.getBoolean("active"));
      // The second row's note is SQL NULL: getString gives null and wasNull becomes true.
      assertNull(rs.getString(6));
      assertTrue(rs.wasNull());
      assertFalse(rs.next());
    }
  }

  @Test
  void bindsPreparedParameters() throws Exception {
    try (Connection c = connect(URL);
        PreparedStatement ps = c.prepareStatement("SELECT id FROM main.customers WHERE name = ? OR (balance = ? AND signup = ?) ORDER BY id")) {
      // All three placeholders are counted by getParameterMetaData before any value is bound.
      assertEquals(3, ps.getParameterMetaData().getParameterCount());
      ps.setString(1, "Carol O'Brien");
      ps.setBigDecimal(2, new BigDecimal("75.00"));
      ps.setDate(3, Date.valueOf("2024-03-02"));
      // Id 3 matches by name, and id 2 matches by balance 75.00 together with the signup date.
      assertEquals(List.of("2", "3"), column(ps.executeQuery(), "id"));
      // Parameters 1 and 2 are rebound while parameter 3 keeps its date from the previous run; now
      // only id 4 matches.
      ps.setString(1, "Dan Brown");
      ps.setInt(2, 0);
      assertEquals(List.of("4"), column(ps.executeQuery(), "id"));
    }
  }

  @Test
  void listsCatalogFromSysViews() throws Exception {
    try (Connection c = connect(URL)) {
      DatabaseMetaData md = c.getMetaData();
      assertEquals(List.of("mldb"), column(md.getCatalogs(), "TABLE_CAT"));
      assertEquals(List.of("main"), column(md.getSchemas(), "TABLE_SCHEM"));
      assertEquals(List.of("customers", "orders"), column(md.getTables(null, null, null, null), "TABLE_NAME"));
      // Schema and table arguments are LIKE patterns: % matches any run of characters, _ exactly
      // one.
      assertEquals(List.of("orders"), column(md.getTables(null, "ma%", "ord_rs", null), "TABLE_NAME"));
      // An unknown schema gives an empty list, not an error.
      assertEquals(List.of(), column(md.getTables(null, "nosuch", null, null), "TABLE_NAME"));
      try (ResultSet rs = md.getColumns(null, "main", "customers", null)) {
        assertTrue(rs.next());
        assertEquals("id", rs.getString("COLUMN_NAME"));
        assertEquals(Types.INTEGER, rs.getInt("DATA_TYPE"));
        assertEquals("int", rs.getString("TYPE_NAME"));
        assertEquals("NO", rs.getString("IS_NULLABLE"));
        assertTrue(rs.next());
        // The second column is skipped; city is third, as its ORDINAL_POSITION confirms.
        assertTrue(rs.next());
        assertEquals("city", rs.getString("COLUMN_NAME"));
        assertEquals(DatabaseMetaData.columnNullable, rs.getInt("NULLABLE"));
        assertEquals(3, rs.getInt("ORDINAL_POSITION"));
      }
      // Table pattern cust% with column pattern %e picks the customers columns ending in e, in
      // column order.
      assertEquals(List.of("name", "balance", "active"), column(md.getColumns(null, null, "cust%", "%e"), "COLUMN_NAME"));
      try (ResultSet rs = md.getColumns(null, "main", "orders", "order_date")) {
        assertTrue(rs.next());
        assertEquals(Types.DATE, rs.getInt("DATA_TYPE"));
      }
      assertEquals(List.of("order_id"), column(md.getPrimaryKeys(null, "main", "orders"), "COLUMN_NAME"));
      assertFalse(md.getProcedures(null, null, null).next());
    }
  }

  @Test
  void testConnectionRunsTheTestQuery() throws Exception {
    Path log = Files.createTempFile("marklogic", ".log");
    // Logfile and Verbosity are URL settings; at level 1 each executed query is already logged.
    try (Connection c = connect(URL + ";Logfile=" + log + ";Verbosity=1")) {
      ((MarkLogicConnection) c).testConnection();
      assertTrue(Files.readString(log).contains("Executing query: SELECT * FROM SYS_TABLES"));
      // a metadata call sends its query once
      assertEquals(List.of("main"), column(c.getMetaData().getSchemas(), "TABLE_SCHEM"));
      // split with limit -1 keeps trailing empty parts, so the number of pieces minus one is the
      // exact count of occurrences. A count of 1 means getSchemas sent the schema query once.
      assertEquals(1, Files.readString(log).split("Executing query: SELECT name FROM sys.sys_schemas", -1).length - 1);
    } finally {
      Files.delete(log);
    }
  }

  @Test
  void errorsKeepTheirMessagesAndChainTheirRecords() throws Exception {
    try (Connection c = connect(URL); Statement st = c.createStatement()) {
      // The INSERT error carries source SQL and code 393220, which all three error helpers must
      // agree on.
      SQLException insert = assertThrows(SQLException.class, () -> st.executeUpdate("INSERT INTO main.customers (id) VALUES (9)"));
      assertEquals("The query cannot be executed: INSERT is not supported.", insert.getMessage());
      assertTrue(MarkLogicDriver.containsErrorSource(insert, "SQL"));
      assertEquals(393220, MarkLogicDriver.getErrorCodeFromSource(insert, "SQL"));
      assertTrue(MarkLogicDriver.containsErrorCode(insert, 393220));
      // addBatch is refused even for a plain query.
      assertEquals("Batch operations are not supported.", assertThrows(SQLException.class, () -> st.addBatch("SELECT 1")).getMessage());

      SQLException column = assertThrows(SQLException.class, () -> st.executeQuery("SELECT nosuch FROM main.customers"));
      assertTrue(column.getMessage().contains("column \"nosuch\" does not exist"), column.getMessage());
      // A server error keeps PostgreSQL's SQLSTATE, 42703 for an unknown column, both from
      // getSQLState and as the SQLState error property.
      assertEquals("42703", column.getSQLState());
      assertEquals("42703", MarkLogicDriver.findErrorProperty(column, "SQLState"));
      // Looking up source SQL gives -1 for this server-side error, unlike the 393220 of the INSERT
      // error above.
      assertEquals(-1, MarkLogicDriver.getErrorCodeFromSource(column, "SQL"));
      assertTrue(MarkLogicDriver.formatErrorRecords(column).startsWith("[Server] 0 PSQLException: ERROR: column \"nosuch\""));
      List<String> visited = new ArrayList<>();
      // visitError calls these methods by name on a plain object: exceptionInfo with the product
      // name, then nextRecordFromTop for each record; this chain yields one server record.
      MarkLogicDriver.visitError(column, new Object() {
        public void exceptionInfo(String product) {
          visited.add(product);
        }

        public void nextRecordFromTop(String src, int code, String name, String text, Map<String, String> names) {
          visited.add(src + ":" + name + ":" + names.get("SQLState"));
        }
      });
      assertEquals(List.of(ProductInfo.getProperty("Product"), "Server:PSQLException:42703"), visited);
    }
    // A wrong password fails at connect, with SQLSTATE 28P01.
    SQLException password = assertThrows(SQLException.class, () -> connect(URL.replace("mlpass", "wrong")));
    assertTrue(password.getMessage().contains("password authentication failed"), password.getMessage());
    assertEquals("28P01", password.getSQLState());
  }

  @Test
  void acceptsOnlyItsOwnUrls() throws Exception {
    // connect returns null for another driver's URL, as JDBC requires, so DriverManager can try
    // other drivers.
    assertNull(new MarkLogicDriver().connect("jdbc:postgresql://127.0.0.1/mldb", new Properties()));
    assertTrue(DriverManager.getDriver("jdbc:marklogic:") instanceof MarkLogicDriver);
  }

  private static Object backendPid(Connection c) throws SQLException {
    try (ResultSet rs = c.createStatement().executeQuery("SELECT pg_backend_pid() AS pid")) {
      rs.next();
      return rs.getObject(1);
    }
  }

  @Test
  void keepsSessionsByPoolKeyUntilCleared() throws Exception {
    Object first;
    try (Connection c = connect(URL)) {
      first = backendPid(c);
    }
    try (Connection c = connect(URL)) {
      assertEquals(first, backendPid(c));
      // clearPool drops the sessions for this connection's key while it is still open; closing it
      // afterwards does not bring the session back, as the next pid differs.
      MarkLogicConnection.clearPool(c);
    }
    Object second;
    try (Connection c = connect(URL)) {
      second = backendPid(c);
      assertNotEquals(first, second);
    }
    // clearAllPools does the same for every key, so again a new backend is used.
    MarkLogicConnection.clearAllPools();
    try (Connection c = connect(URL)) {
      assertNotEquals(second, backendPid(c));
    }
  }

  @Test
  void parsesUrlPairsQuotesAndProperties() throws Exception {
    Properties props = new Properties();
    props.setProperty("user", "fromProps");
    // Keys match regardless of case and surrounding spaces are trimmed. A value may be quoted with
    // ' or ", a doubled quote inside stands for one, and an empty pair from ;; is skipped. A user
    // from Properties overrides the URL's User.
    ConnectionConfig config = AbstractDriver2.parse("jdbc:marklogic:Server=h1; Port = 5433 ;Password='a;''b';User=\"u\";;", props);
    assertEquals("h1", config.get("server"));
    assertEquals("5433", config.get("Port"));
    assertEquals("a;'b", config.get("Password"));
    assertEquals("fromProps", config.get("User"));
    // Both a key without = and an unterminated quote are rejected.
    assertThrows(SQLException.class, () -> AbstractDriver2.parse("jdbc:marklogic:Server", null));
    assertThrows(SQLException.class, () -> AbstractDriver2.parse("jdbc:marklogic:Password='open", null));
    // The pool key ignores the case and order of keys, but a different password gives a different
    // key.
    assertEquals(AbstractDriver2.parse("jdbc:marklogic:user=u;Server=h", null).getPoolKey(),
        AbstractDriver2.parse("jdbc:marklogic:SERVER=h;User=u", null).getPoolKey());
    assertNotEquals(AbstractDriver2.parse("jdbc:marklogic:Server=h;Password=a", null).getPoolKey(),
        AbstractDriver2.parse("jdbc:marklogic:Server=h;Password=b", null).getPoolKey());
  }

  @Test
  void bindsValuesAsQuotedLiterals() throws Exception {
    SqlStatement statement = SqlStatement.parse("SELECT a FROM t WHERE b = ? AND c = ? AND d = ?");
    QueryParameters values = new QueryParameters();
    values.add(new Parameter("O'Brien", Types.VARCHAR));
    values.add(new Parameter(5, Types.INTEGER));
    values.add(new Parameter(Timestamp.valueOf("2024-01-15 10:00:00"), Types.TIMESTAMP));
    // bindParameters writes literals into the SQL: strings single-quoted with ' doubled, numbers
    // bare, timestamps quoted in ISO form with T and milliseconds.
    ConfigParser.bindParameters(statement, values, new ConnectionSettings().getBindOptions());
    String sql = statement.getSql();
    assertTrue(sql.contains("b = 'O''Brien'") && sql.contains("c = 5") && sql.contains("d = '2024-01-15T10:00:00.000"), sql);
  }

  @Test
  void mapsMarkLogicTypesAndPatterns() {
    assertEquals(Types.VARCHAR, TypeMapper.toSqlType("string"));
    assertEquals(Types.INTEGER, TypeMapper.toSqlType("int"));
    assertEquals(Types.BIGINT, TypeMapper.toSqlType("long"));
    assertEquals(Types.DECIMAL, TypeMapper.toSqlType("decimal"));
    assertEquals(Types.TIMESTAMP, TypeMapper.toSqlType("dateTime"));
    assertEquals(Types.VARCHAR, TypeMapper.toSqlType("anyURI"));
    // In like, _ matches one character and % any run, and a backslash makes _ literal; the whole
    // name must match, so ma does not match main.
    assertTrue(AbstractDatabaseMetaData.like("m_in", "main") && AbstractDatabaseMetaData.like("sys\\_t%", "sys_tables"));
    assertFalse(AbstractDatabaseMetaData.like("sys\\_t%", "sysxtables") || AbstractDatabaseMetaData.like("ma", "main"));
  }

  @Test
  void chainsDriverErrors() throws Exception {
    // A null input gives null.
    assertNull(ConnectionHelper.wrapException(null));
    // The outer QueryException supplies the message and code 7, and its category appears as the
    // Category property. The ProviderException cause adds a Metadata record with code 0, so the
    // formatted chain has two lines.
    SQLException e = ConnectionHelper.wrapException(new QueryException(7, ErrorCategory.SQL, "outer", new ProviderException("Metadata", "inner")));
    assertEquals("outer", e.getMessage());
    assertEquals(7, e.getErrorCode());
    assertTrue(MarkLogicDriver.containsErrorSource(e, "Metadata"));
    assertEquals(0, MarkLogicDriver.getErrorCodeFromSource(e, "Metadata"));
    assertEquals("SQL", MarkLogicDriver.findErrorProperty(e, "Category"));
    assertEquals(2, MarkLogicDriver.formatErrorRecords(e).lines().count());
    // An SQLException given in is returned as the same object.
    assertSame(e, ConnectionHelper.wrapException(e));
  }
}
