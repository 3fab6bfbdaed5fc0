/*
 * Adds a ColumnProperties value to a column description: it is taken at construction and returned
 * by the overriding getter, while most of the other constructor values go to the base constructor.
 */
package WelneTia;

/**
 * A result column matched to the table column it reads.
 */
public class ResultColumnInfo extends ColumnInfo {
  private final ColumnProperties columnProperties;

  public ResultColumnInfo(int ordinal, String catalog, String schema, String tableName, String tableAlias, String columnName,
      int dataType, int columnSize, int precision, int scale, boolean signed, boolean autoIncrement, boolean key,
      boolean unique, boolean nullable, boolean readOnly, boolean primaryKey, boolean hidden, String description,
      String defaultValue, Object properties, ColumnProperties columnProperties) {
    super(ordinal, catalog, schema, tableName, columnName, dataType, columnSize, precision, scale, signed, autoIncrement, key,
        unique, nullable, readOnly, primaryKey, hidden, description, defaultValue, properties);
    this.columnProperties = columnProperties;
  }

  /**
   * Returns the object given to the constructor, which may be null.
   */
  @Override
  public ColumnProperties getColumnProperties() {
    return columnProperties;
  }
}
