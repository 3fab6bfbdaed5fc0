package WelneTia;

/**
 * A result column as the result set metadata reads it.
 */
public interface ColumnDefinition extends ColumnAttributes {
  String getCatalog();

  String getSchema();

  String getTableName();

  String getColumnName();

  int getDataType();

  int getColumnSize();

  int getPrecision();

  int getScale();

  boolean isSigned();

  boolean isAutoIncrement();

  boolean isNullable();

  boolean isReadOnly();

  ColumnProperties getColumnProperties();
}
