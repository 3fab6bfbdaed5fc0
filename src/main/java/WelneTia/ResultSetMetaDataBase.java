/*
 * Answers JDBC questions about columns from an array of column definitions, reached by a 1-based
 * index through column, which fails with 07009 outside the range. Most answers are read straight
 * from the definition, while the answers about editing are fixed as read-only. Type names and
 * class names come from JdbcTypes unless the column carries a SystemDataType property.
 */
package WelneTia;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The columns of a result set as JDBC describes them; the type name is the server's
 * (SystemDataType) where known.
 */
public abstract class ResultSetMetaDataBase implements ResultSetMetaData {
  private final ColumnDefinition[] columns;

  /** The schema is the result's header, of which columns are the definitions. */
  protected ResultSetMetaDataBase(ConnectionInitializer connection, ColumnDefinition[] columns, ResultSchema schema) {
    this.columns = columns;
  }

  /**
   * With three columns, indexes 1 to 3 are valid; 0 and 4 fail with SQLState 07009.
   */
  private ColumnDefinition column(int c) throws SQLException {
    if (c < 1 || c > columns.length) {
      throw new SQLException("The column index " + c + " is out of range.", "07009");
    }
    return columns[c - 1];
  }

  public int getColumnCount() { return columns.length; }
  public boolean isAutoIncrement(int c) throws SQLException { return column(c).isAutoIncrement(); }
  /**
   * Only columns whose class name resolves to java.lang.String count as case sensitive.
   */
  public boolean isCaseSensitive(int c) throws SQLException { return "java.lang.String".equals(getColumnClassName(c)); }
  /**
   * Calls column only to validate the index before returning a fixed answer; the other fixed
   * answers do the same.
   */
  public boolean isSearchable(int c) throws SQLException { column(c); return true; }
  public boolean isCurrency(int c) throws SQLException { column(c); return false; }
  public int isNullable(int c) throws SQLException { return column(c).isNullable() ? columnNullable : columnNoNulls; }
  public boolean isSigned(int c) throws SQLException { return column(c).isSigned(); }
  /**
   * Takes the larger of size and precision, so a column with size 0 and precision 10 reports 10.
   */
  public int getColumnDisplaySize(int c) throws SQLException { return Math.max(column(c).getColumnSize(), column(c).getPrecision()); }
  /**
   * The label is the column name; no separate alias is kept.
   */
  public String getColumnLabel(int c) throws SQLException { return column(c).getColumnName(); }
  public String getColumnName(int c) throws SQLException { return column(c).getColumnName(); }
  /**
   * Null schema, table and catalog names are passed through SettingsUtil.coalesce with an empty
   * default.
   */
  public String getSchemaName(int c) throws SQLException { return SettingsUtil.coalesce(column(c).getSchema(), ""); }
  public int getPrecision(int c) throws SQLException { return column(c).getPrecision(); }
  public int getScale(int c) throws SQLException { return column(c).getScale(); }
  public String getTableName(int c) throws SQLException { return SettingsUtil.coalesce(column(c).getTableName(), ""); }
  public String getCatalogName(int c) throws SQLException { return SettingsUtil.coalesce(column(c).getCatalog(), ""); }
  public int getColumnType(int c) throws SQLException { return column(c).getDataType(); }
  public boolean isReadOnly(int c) throws SQLException { column(c); return true; }
  public boolean isWritable(int c) throws SQLException { column(c); return false; }
  public boolean isDefinitelyWritable(int c) throws SQLException { column(c); return false; }

  public String getColumnTypeName(int c) throws SQLException {
    // A SystemDataType entry in the column's properties wins; otherwise JdbcTypes names the JDBC
    // type code.
    String name = column(c).getColumnProperties().get("SystemDataType");
    return name != null ? name : JdbcTypes.name(column(c).getDataType());
  }

  public String getColumnClassName(int c) throws SQLException {
    // Types.OTHER is mapped to java.lang.Object here instead of being looked up in JdbcTypes.
    return column(c).getDataType() == Types.OTHER ? "java.lang.Object" : JdbcTypes.className(column(c).getDataType());
  }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    return ConnectionHelper.unwrapSelf(this, iface);
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }
}
