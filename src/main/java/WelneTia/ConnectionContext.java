package WelneTia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The server cursor a result reads its rows from, with the statement that opened it.
 */
public class ConnectionContext implements AutoCloseable {
  final Statement statement;
  final ResultSet rows;

  public ConnectionContext(Statement statement, ResultSet rows) {
    this.statement = statement;
    this.rows = rows;
  }

  public void close() throws SQLException {
    statement.close();
  }
}
