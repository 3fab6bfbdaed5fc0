package WelneTia;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Makes the driver's SQLExceptions and reaches the driver's connection behind a wrapper.
 */
public class ConnectionHelper {
  private static DefaultErrorHandler errorHandler = new DefaultErrorHandler();

  public static void setErrorHandler(DefaultErrorHandler handler) {
    errorHandler = handler;
  }

  /** The SQLException for an error; null for none. */
  public static SQLException wrapException(Exception error) {
    return error == null ? null : errorHandler.toSQLException(error);
  }

  public static SQLException createException(String message) {
    return new SQLException(message);
  }

  /** java.sql.Wrapper.unwrap for a driver object that wraps nothing: itself, when it is an iface. */
  public static <T> T unwrapSelf(Object self, Class<T> iface) throws SQLException {
    if (iface.isInstance(self)) {
      return iface.cast(self);
    }
    throw new SQLException("Not a wrapper for " + iface.getName());
  }

  /** The ConnectionInitializer of the driver's connection inside the given one. */
  public static Object unwrap(Connection connection) throws SQLException {
    return connection.unwrap(AbstractConnection.class).getImpl();
  }
}
