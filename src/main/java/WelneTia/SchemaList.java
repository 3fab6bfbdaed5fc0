/*
 * Holds SchemaInfo entries, and its no-argument toArray returns a SchemaInfo[] rather than
 * Object[].
 */
package WelneTia;

import java.util.ArrayList;

public class SchemaList extends ArrayList<SchemaInfo> {
  @Override
  public SchemaInfo[] toArray() {
    return toArray(new SchemaInfo[0]);
  }
}
