package WelneTia;

/**
 * The columns of a result, in order.
 */
public class ResultSchema {
  private final ColumnInfo[] columns;

  public ResultSchema(ColumnInfo[] columns) {
    this.columns = columns;
  }

  public ColumnInfo[] getColumns() {
    return columns;
  }

  /** The index (from 0) of the column with this name, in any case; -1 if none. */
  public int findColumn(String name) {
    for (int i = 0; i < columns.length; i++) {
      if (columns[i].getColumnName().equalsIgnoreCase(name)) {
        return i;
      }
    }
    return -1;
  }
}
