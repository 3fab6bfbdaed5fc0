package WelneTia;

import java.sql.SQLException;

/**
 * Turns the errors of the engine into the SQLExceptions the driver throws: the error's own
 * message, SQLState and code, with its NativeDriverException records chained next.
 */
public class DefaultErrorHandler {
  public SQLException toSQLException(Exception error) {
    if (error instanceof SQLException s && s.getNextException() instanceof NativeDriverException) {
      return s;
    }
    NativeDriverException detail = new NativeDriverException(error);
    SQLException result = new SQLException(detail.getMessage(), detail.getSQLState(), detail.getErrorCode(), error);
    result.setNextException(detail);
    return result;
  }
}
