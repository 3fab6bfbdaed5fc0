package WelneTia;

/**
 * A provider's result: read from a server cursor when it has one, else from the rows added to it.
 */
public class ProviderResultSet extends QueryResultSet {
  private final ConnectionContext cursor;

  public ProviderResultSet(String sql, QueryParameters parameters, int elementId, ResultSetOptions rsOptions, ConnectionContext cursor) {
    super(new ColumnInfo[0]);
    this.cursor = cursor;
  }

  @Override
  public boolean next() throws Exception {
    return cursor == null ? super.next() : cursor.rows.next();
  }

  @Override
  public Object getValue(int i) throws Exception {
    return cursor == null ? super.getValue(i) : cursor.rows.getObject(i + 1);
  }

  @Override
  public void close() throws Exception {
    if (cursor != null) {
      cursor.close();
    }
    super.close();
  }
}
