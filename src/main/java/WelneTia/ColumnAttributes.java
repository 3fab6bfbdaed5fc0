package WelneTia;

/**
 * The extra attributes of a column: name/value pairs, as a flat list or a map.
 */
public interface ColumnAttributes {
  Object getProperties();
}
