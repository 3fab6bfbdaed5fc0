package WelneTia;

import java.util.ArrayList;

public class ColumnList extends ArrayList<ColumnInfo> {
  @Override
  public ColumnInfo[] toArray() {
    return toArray(new ColumnInfo[0]);
  }

  /** The column with this name, in any case; null if none. */
  public ColumnInfo findByName(String name) {
    for (ColumnInfo column : this) {
      if (column.getColumnName().equalsIgnoreCase(name)) {
        return column;
      }
    }
    return null;
  }
}
