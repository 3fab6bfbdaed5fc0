package WelneTia;

/**
 * How a result reads its rows from the server: rows per round trip (PageSize; 0 lets the
 * server connection choose).
 */
public class ResultSetOptions {
  final int fetchSize;

  public ResultSetOptions(int fetchSize) {
    this.fetchSize = fetchSize;
  }
}
