package WelneTia;

/**
 * Rows read one at a time, with the header that describes them.
 */
public interface QueryResult {
  boolean next() throws Exception;

  /** The value of column i (from 0) of the current row. */
  Object getValue(int i) throws Exception;

  void close() throws Exception;

  ResultSchema getSchema();
}
