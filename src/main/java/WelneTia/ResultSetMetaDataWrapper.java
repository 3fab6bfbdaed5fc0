/*
 * Passes every column-metadata query straight to one driver ResultSetMetaData held since
 * construction. It adds no caching or checks, so results and SQLExceptions are the driver's own.
 */
package WelneTia;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * The result set metadata handed to the user: delegates every call to the driver's metadata.
 */
public class ResultSetMetaDataWrapper implements ResultSetMetaData {
	/**
	 * The driver metadata that every method forwards to. It is set once and never replaced, so a
	 * null here makes each call fail with a NullPointerException.
	 */
	private final ResultSetMetaData md;

	public ResultSetMetaDataWrapper(ResultSetMetaData md) {
		this.md = md;
	}
	/**
	 * Column arguments use JDBC numbering, starting at 1 for the first column. The number is
	 * passed on unchanged, and any range check is done by the driver.
	 */
	public String getCatalogName(int a) throws SQLException { return md.getCatalogName(a); }
	public String getColumnClassName(int a) throws SQLException { return md.getColumnClassName(a); }
	public int getColumnCount() throws SQLException { return md.getColumnCount(); }
	public int getColumnDisplaySize(int a) throws SQLException { return md.getColumnDisplaySize(a); }
	public String getColumnLabel(int a) throws SQLException { return md.getColumnLabel(a); }
	public String getColumnName(int a) throws SQLException { return md.getColumnName(a); }
	public int getColumnType(int a) throws SQLException { return md.getColumnType(a); }
	public String getColumnTypeName(int a) throws SQLException { return md.getColumnTypeName(a); }
	public int getPrecision(int a) throws SQLException { return md.getPrecision(a); }
	public int getScale(int a) throws SQLException { return md.getScale(a); }
	public String getSchemaName(int a) throws SQLException { return md.getSchemaName(a); }
	public String getTableName(int a) throws SQLException { return md.getTableName(a); }
	public boolean isAutoIncrement(int a) throws SQLException { return md.isAutoIncrement(a); }
	public boolean isCaseSensitive(int a) throws SQLException { return md.isCaseSensitive(a); }
	public boolean isCurrency(int a) throws SQLException { return md.isCurrency(a); }
	public boolean isDefinitelyWritable(int a) throws SQLException { return md.isDefinitelyWritable(a); }
	public int isNullable(int a) throws SQLException { return md.isNullable(a); }
	public boolean isReadOnly(int a) throws SQLException { return md.isReadOnly(a); }
	public boolean isSearchable(int a) throws SQLException { return md.isSearchable(a); }
	public boolean isSigned(int a) throws SQLException { return md.isSigned(a); }
	public boolean isWritable(int a) throws SQLException { return md.isWritable(a); }
	/**
	 * Returns the held driver object itself when it already implements iface, as
	 * unwrap(ResultSetMetaData.class) does. Otherwise the driver is asked to unwrap further, and
	 * its SQLException surfaces if it cannot.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException { return iface.isInstance(md) ? iface.cast(md) : md.unwrap(iface); }
	/**
	 * Agrees with unwrap: true when the held object implements iface directly, or when the driver
	 * reports that it wraps one.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(md) || md.isWrapperFor(iface); }
}
