package WelneTia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdata.jdbc.marklogic.MarkLogicConnection;
import com.sun.net.httpserver.HttpServer;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** The REST road (API=REST): through DriverManager against stubs/rest.sh, and its rules. */
class RestRoadTest {
  private static final String URL = "jdbc:marklogic:API=REST;Server=127.0.0.1;Port=8000;User=mluser;Password=mlpass;Database=mldb";

  /** The URL of the stand-in (stubs/rest.sh); the test is skipped when it does not answer. */
  private static String standIn() {
    // Only a TCP connect is tried: success shows that something is listening, not what it is.
    try (Socket s = new Socket("127.0.0.1", 8000)) {
      return URL;
    } catch (Exception e) {
      // Assumptions.abort always throws, so this return only satisfies the compiler; JUnit reports
      // the test as aborted.
      return Assumptions.abort("REST stand-in not running (bash stubs/rest.sh start)");
    }
  }

  /**
   * Joins each row's cells with '|' via getString, so a null cell shows as the text null; rows
   * keep result order.
   */
  private static List<String> rows(Connection c, String sql) throws SQLException {
    List<String> rows = new ArrayList<>();
    try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
      int n = rs.getMetaData().getColumnCount();
      while (rs.next()) {
        StringBuilder row = new StringBuilder();
        for (int i = 1; i <= n; i++) {
          row.append(i > 1 ? "|" : "").append(rs.getString(i));
        }
        rows.add(row.toString());
      }
    }
    return rows;
  }

  @Test
  void selectsThroughOpticPlans() throws Exception {
    try (Connection c = DriverManager.getConnection(standIn())) {
      // The AS alias becomes the column label and is also accepted by getString.
      try (ResultSet rs = c.createStatement().executeQuery("SELECT name AS n, city FROM main.customers WHERE city = 'Paris'")) {
        assertEquals("n", rs.getMetaData().getColumnLabel(1));
        assertEquals("city", rs.getMetaData().getColumnLabel(2));
        assertTrue(rs.next());
        assertEquals("Bob Jones", rs.getString("n"));
        assertFalse(rs.next());
      }
      assertEquals(List.of("Carol O'Brien|99.99", "Alice Smith|45.25", "Alice Smith|30.0", "Bob Jones|12.75"), rows(c,
          "SELECT c.name, o.amount FROM main.customers c INNER JOIN main.orders o ON c.id = o.customer_id ORDER BY o.amount DESC"));
      // HAVING may use the alias cnt; only customer 1 has more than one order, and 45.25 + 30.0 =
      // 75.25.
      assertEquals(List.of("1|2|75.25"), rows(c,
          "SELECT customer_id, COUNT(*) AS cnt, SUM(amount) AS total FROM main.orders GROUP BY customer_id HAVING cnt > 1"));
      // HAVING without GROUP BY treats the whole table as one group: the total 99.99 + 45.25 +
      // 30.0 + 12.75 = 187.99 exceeds 50, so one row counts all 4 orders.
      assertEquals(List.of("4"), rows(c, "SELECT COUNT(*) AS n FROM main.orders HAVING SUM(amount) > 50"));
      // OFFSET 1 skips id 1 and LIMIT 2 keeps ids 2 and 3.
      assertEquals(List.of("2|Bob Jones", "3|Carol O'Brien"), rows(c, "SELECT id, name FROM main.customers ORDER BY id LIMIT 2 OFFSET 1"));
      // The ORDER BY after UNION sorts the combined rows, so the name later in the alphabet comes
      // first.
      assertEquals(List.of("Dan Brown", "Bob Jones"), rows(c, "SELECT name FROM main.customers WHERE name = 'Bob Jones' "
          + "UNION SELECT name FROM main.customers WHERE name = 'Dan Brown' ORDER BY name DESC"));
      try (ResultSet rs = c.createStatement().executeQuery("SELECT * FROM main.orders ORDER BY order_id")) {
        ResultSetMetaData md = rs.getMetaData();
        assertEquals(5, md.getColumnCount());
        assertEquals("order_date", md.getColumnLabel(4));
        // amount reports DECIMAL here, whereas the SQL-mode test expects NUMERIC for the same
        // column.
        assertEquals(Types.DECIMAL, md.getColumnType(3));
        assertTrue(rs.next());
        assertEquals(10, rs.getInt("order_id"));
        assertEquals(java.sql.Date.valueOf("2024-02-01"), rs.getDate("order_date"));
      }
    }
  }

  @Test
  void operatorsTheApiRefuses() throws Exception {
    try (Connection c = DriverManager.getConnection(standIn())) {
      // LIKE is refused with an SQLException whose message lists every operator the API lacks,
      // rather than giving a wrong result.
      SQLException like = assertThrows(SQLException.class, () -> rows(c, "SELECT name FROM main.customers WHERE name LIKE 'A%'"));
      assertTrue(like.getMessage().contains("LIKE, IS, NONE, IN, NOTIN and CONTAINS are not supported by the API"), like.getMessage());
      // RIGHT JOIN is refused the same way; FULL JOIN shares the message.
      SQLException right = assertThrows(SQLException.class,
          () -> rows(c, "SELECT c.name FROM main.customers c RIGHT JOIN main.orders o ON c.id = o.customer_id"));
      assertTrue(right.getMessage().contains("FULL JOIN and RIGHT JOIN are not supported by the API"), right.getMessage());
    }
  }

  @Test
  void catalogThroughMetadataOps() throws Exception {
    try (Connection c = DriverManager.getConnection(standIn())) {
      // unwrap reaches the driver's own connection class, which has testConnection.
      c.unwrap(MarkLogicConnection.class).testConnection();
      DatabaseMetaData md = c.getMetaData();
      try (ResultSet rs = md.getSchemas()) {
        assertTrue(rs.next());
        assertEquals("main", rs.getString("TABLE_SCHEM"));
      }
      // A null schema pattern means all schemas, so both passes must list the same two views.
      for (String schema : new String[] {"main", null}) {
        List<String> tables = new ArrayList<>();
        try (ResultSet rs = md.getTables(null, schema, null, null)) {
          while (rs.next()) {
            tables.add(rs.getString("TABLE_SCHEM") + "." + rs.getString("TABLE_NAME") + ":" + rs.getString("TABLE_TYPE"));
          }
        }
        assertEquals(List.of("main.customers:VIEW", "main.orders:VIEW"), tables);
      }
      List<String> columns = new ArrayList<>();
      try (ResultSet rs = md.getColumns(null, "main", "orders", null)) {
        while (rs.next()) {
          columns.add(rs.getString("COLUMN_NAME") + ":" + rs.getInt("DATA_TYPE") + ":" + rs.getInt("NULLABLE"));
        }
      }
      // Each entry reads name:DATA_TYPE:NULLABLE. Type 4 is INTEGER, 3 DECIMAL, 91 DATE and 12
      // VARCHAR; NULLABLE 0 is columnNoNulls and 1 is columnNullable.
      assertEquals(List.of("order_id:4:0", "customer_id:4:0", "amount:3:1", "order_date:91:1", "note:12:1"), columns);
      List<String> all = new ArrayList<>();
      try (ResultSet rs = md.getColumns(null, null, null, null)) {
        while (rs.next()) {
          all.add(rs.getString("TABLE_NAME") + "." + rs.getString("COLUMN_NAME"));
        }
      }
      // With every pattern null, the list also includes the sys_ tables, so containsAll checks
      // only a few known pairs.
      assertTrue(all.containsAll(List.of("customers.signup", "orders.note", "sys_functions.nargs", "sys_collations.seq")), all.toString());
    }
  }

  @Test
  void settingsAndCredentialsThatFail() throws Exception {
    String url = standIn();
    // Each case is {text in the URL, its replacement, text the error must contain}: a wrong
    // password, a server value that is only a scheme, and an unknown database.
    String[][] cases = {{"mlpass", "wrong", "401"}, {"Server=", "Server=http://", "[Invalid Value] Url scheme"},
        {"mldb", "nosuchdb", "XDMP-NOSUCHDB"}};
    for (String[] c : cases) {
      SQLException e = assertThrows(SQLException.class, () -> {
        // The error may come from opening the connection or from the query, so both are inside
        // assertThrows.
        try (Connection bad = DriverManager.getConnection(url.replace(c[0], c[1]))) {
          rows(bad, "SELECT name FROM main.customers");
        }
      });
      assertTrue(e.getMessage().contains(c[2]), e.getMessage());
    }
  }

  /** RFC 2617, 3.5: the digest answer for Mufasa's request. */
  @Test
  void digestAnswer() {
    // Reading this static field forces DriverConfig to initialize before RestRequest is used; the
    // size itself is discarded.
    DriverConfig.classByName.size();
    // A fixed cnonce as the last argument makes the header deterministic, so the expected response
    // can be compared.
    String header = RestRequest.digest("Digest realm=\"testrealm@host.com\", qop=\"auth,auth-int\", "
        + "nonce=\"dcd98b7102dd2f0e8b11d0f600bfb0c093\", opaque=\"5ccc069c403ebaf9f0171e9517f40e41\"",
        "GET", "/dir/index.html", "Mufasa", "Circle Of Life", "0a4f113b");
    assertTrue(header.contains("response=\"6629fae49393a05397450978507c4ef1\""), header);
    // qop is answered as auth, with nonce count 00000001 for this first request.
    assertTrue(header.contains("qop=auth, nc=00000001, cnonce=\"0a4f113b\""), header);
    assertTrue(header.contains("opaque=\"5ccc069c403ebaf9f0171e9517f40e41\""), header);
  }

  /** Rows JSON cells to typed columns: qualified names, first non-null type, nulls, escapes; the URL sent. */
  @Test
  void rowsJsonToColumns() throws Exception {
    // Two rows. Column names may be qualified as schema.table.column or table.column. balance is
    // null only in the first row, d only in the second, and none in both.
    String body = "{\"columns\":[{\"name\":\"main.customers.name\"},{\"name\":\"cnt\"},{\"name\":\"c.balance\"},{\"name\":\"d\"},"
        + "{\"name\":\"none\"}],\"rows\":[{\"main.customers.name\":{\"type\":\"xs:string\",\"value\":\"O\\\"Brien \\u00e9\"},"
        + "\"cnt\":{\"type\":\"xs:int\",\"value\":2},\"c.balance\":{\"type\":\"null\",\"value\":null},"
        + "\"d\":{\"type\":\"xs:date\",\"value\":\"2024-01-15\"},\"none\":{\"type\":\"null\",\"value\":null}},"
        + "{\"main.customers.name\":{\"type\":\"xs:string\",\"value\":\"x\"},\"cnt\":{\"type\":\"xs:int\",\"value\":3},"
        + "\"c.balance\":{\"type\":\"xs:decimal\",\"value\":120.5},\"d\":{\"type\":\"null\",\"value\":null},"
        + "\"none\":{\"type\":\"null\",\"value\":null}}]}";
    List<String> requests = new ArrayList<>();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // Records the URI and body of each request, so the last one can be checked after the
      // connection closes.
      requests.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      byte[] out = body.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, out.length);
      exchange.getResponseBody().write(out);
      exchange.close();
    });
    server.start();
    // The space in the database name tests that the database query parameter is percent-encoded.
    try (Connection c = DriverManager.getConnection("jdbc:marklogic:API=REST;Server=127.0.0.1;Port=" + server.getAddress().getPort()
        + ";User=u;Password=p;Database=my db"); ResultSet rs = c.createStatement().executeQuery("SELECT name FROM t")) {
      ResultSetMetaData md = rs.getMetaData();
      // A qualified name is split into label, table and schema: main.customers.name gives name,
      // customers and main, and c.balance gives balance with table c.
      assertEquals(List.of("name", "customers", "main", "cnt", "balance", "c", "d", "none"), List.of(md.getColumnLabel(1),
          md.getTableName(1), md.getSchemaName(1), md.getColumnLabel(2), md.getColumnLabel(3), md.getTableName(3),
          md.getColumnLabel(4), md.getColumnLabel(5)));
      // A column takes the type of its first non-null cell: balance is null in row one and decimal
      // in row two, giving DECIMAL; none is null throughout, giving VARCHAR.
      assertEquals(List.of(Types.VARCHAR, Types.INTEGER, Types.DECIMAL, Types.DATE, Types.VARCHAR), List.of(md.getColumnType(1),
          md.getColumnType(2), md.getColumnType(3), md.getColumnType(4), md.getColumnType(5)));
      assertTrue(rs.next());
      assertEquals("O\"Brien \u00e9", rs.getString(1));
      assertEquals(2, rs.getInt(2));
      assertNull(rs.getBigDecimal(3));
      assertEquals(java.sql.Date.valueOf("2024-01-15"), rs.getDate(4));
      assertTrue(rs.next());
      assertEquals(new BigDecimal("120.5"), rs.getBigDecimal(3));
      assertNull(rs.getObject(4));
      assertFalse(rs.next());
    } finally {
      server.stop(0);
    }
    // Only the last recorded request is checked: it must go to the rows endpoint with the database
    // name encoded as my%20db and carry an $optic plan as body.
    assertTrue(requests.get(requests.size() - 1).startsWith("/LATEST/rows?database=my%20db { \"$optic\":"), requests.toString());
  }
}
