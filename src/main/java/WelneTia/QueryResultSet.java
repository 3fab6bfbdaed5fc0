package WelneTia;

import java.util.ArrayList;
import java.util.List;

/**
 * A result whose rows are held in memory.
 */
public class QueryResultSet implements QueryResult {
  /** The column header of a result as the server describes it. */
  public static class Header extends ResultSchema {
    public Header(ColumnInfo[] columns) {
      super(columns);
    }
  }

  private Header header;
  private final List<Object[]> rows = new ArrayList<>();
  private int row = -1;

  public QueryResultSet(ColumnInfo[] columns) {
    header = new Header(columns);
  }

  public void setColumnMetadata(Header header, short[] flags) {
    this.header = header;
  }

  public void addRow(Object... values) {
    rows.add(values);
  }

  public boolean next() throws Exception {
    return ++row < rows.size();
  }

  public Object getValue(int i) throws Exception {
    return rows.get(row)[i];
  }

  public void close() throws Exception {
    rows.clear();
  }

  public ResultSchema getSchema() {
    return header;
  }
}
