package WelneTia;

/**
 * The result set of a callable statement; it reads like any other.
 */
public abstract class SPResultSetBase extends ResultSetBase {
  protected SPResultSetBase(QueryResult result, ConnectionInitializer connection) {
    super(result, connection);
  }
}
