/*
 * Holds the metadata of one table or result column as a set of immutable values read through
 * getters. The extra attributes are stored raw, as a name/value list or a map, and are turned into
 * a case-insensitive lookup only when getColumnProperties is called. The shorter constructor fills
 * primaryKey from the key flag.
 */
package WelneTia;

/**
 * A column of a table or of a result.
 */
public class ColumnInfo implements ColumnDefinition {
  /**
   * The column's position; ColumnMetadataDecoder sets it from its loop index, so there it is
   * 0-based, unlike the 1-based index of ResultSetMetaData.
   */
  private final int ordinal;
  private final String catalog;
  private final String schema;
  private final String tableName;
  private final String columnName;
  private final int dataType;
  private final int columnSize;
  private final int precision;
  private final int scale;
  private final boolean signed;
  private final boolean autoIncrement;
  private final boolean key;
  private final boolean unique;
  private final boolean nullable;
  private final boolean readOnly;
  private final boolean primaryKey;
  private final boolean hidden;
  private final String description;
  private final String defaultValue;
  /**
   * Left untyped because ColumnProperties.from accepts either a flat list such as
   * List.of("SystemDataType", "int"), read as pairs, or a map; any other value yields no
   * properties.
   */
  private final Object properties;

  public ColumnInfo(int ordinal, String catalog, String schema, String tableName, String columnName, int dataType, int columnSize,
      int precision, int scale, boolean signed, boolean autoIncrement, boolean key, boolean unique, boolean nullable,
      boolean readOnly, boolean primaryKey, boolean hidden, String description, String defaultValue, Object properties) {
    this.ordinal = ordinal;
    this.catalog = catalog;
    this.schema = schema;
    this.tableName = tableName;
    this.columnName = columnName;
    this.dataType = dataType;
    this.columnSize = columnSize;
    this.precision = precision;
    this.scale = scale;
    this.signed = signed;
    this.autoIncrement = autoIncrement;
    this.key = key;
    this.unique = unique;
    this.nullable = nullable;
    this.readOnly = readOnly;
    this.primaryKey = primaryKey;
    this.hidden = hidden;
    this.description = description;
    this.defaultValue = defaultValue;
    this.properties = properties;
  }

  /** A column whose key is its primary key. */
  public ColumnInfo(int ordinal, String catalog, String schema, String tableName, String columnName, int dataType, int columnSize,
      int precision, int scale, boolean signed, boolean autoIncrement, boolean key, boolean unique, boolean nullable,
      boolean readOnly, boolean hidden, String description, String defaultValue, Object properties) {
    // Passes key into both the key and primaryKey slots, so under this constructor isKey() and
    // isPrimaryKey() always agree.
    this(ordinal, catalog, schema, tableName, columnName, dataType, columnSize, precision, scale, signed, autoIncrement, key, unique,
        nullable, readOnly, key, hidden, description, defaultValue, properties);
  }

  public int getOrdinal() { return ordinal; }
  public String getCatalog() { return catalog; }
  public String getSchema() { return schema; }
  public String getTableName() { return tableName; }
  public String getColumnName() { return columnName; }
  public int getDataType() { return dataType; }
  public int getColumnSize() { return columnSize; }
  public int getPrecision() { return precision; }
  public int getScale() { return scale; }
  public boolean isSigned() { return signed; }
  public boolean isAutoIncrement() { return autoIncrement; }
  public boolean isKey() { return key; }
  public boolean isUnique() { return unique; }
  public boolean isNullable() { return nullable; }
  public boolean isReadOnly() { return readOnly; }
  public boolean isPrimaryKey() { return primaryKey; }
  public boolean isHidden() { return hidden; }
  public String getDescription() { return description; }
  public String getDefaultValue() { return defaultValue; }
  public Object getProperties() { return properties; }

  /**
   * Builds a new ColumnProperties on each call and caches nothing. With the properties
   * List.of("SystemDataType", "int"), get("systemdatatype") on the result returns "int".
   */
  public ColumnProperties getColumnProperties() {
    return ColumnProperties.from(this);
  }
}
