/*
 * A list of TableInfo that can add arrays and give typed arrays back.
 */
package WelneTia;

import java.util.ArrayList;
import java.util.Arrays;

public class TableList extends ArrayList<TableInfo> {
  public void addAll(TableInfo[] tables) {
    addAll(Arrays.asList(tables));
  }

  /**
   * Returns TableInfo[] rather than Object[].
   */
  @Override
  public TableInfo[] toArray() {
    return toArray(new TableInfo[0]);
  }
}
