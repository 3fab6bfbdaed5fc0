/*
 * Forwards every ResultSet call (cursor moves, column reads, row updates and lifecycle) to one
 * driver result set given at construction, returning its values and letting its SQLExceptions pass
 * unchanged. The wrapper keeps no state of its own. Cursor position, the insert row, pending
 * updates and the last-read null flag all live in the driver object, so any code holding that
 * object directly sees the same state. Objects returned from it, such as the statement, metadata,
 * streams and LOBs, are the driver's own and are not wrapped.
 */
package WelneTia;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The result set handed to the user: delegates every call to the driver's result set.
 */
public class ResultSetWrapper implements ResultSet {
	/**
	 * The driver result set behind every call. It is final, so one wrapper always reads the same
	 * cursor, and closing it through this wrapper closes it for every other holder too.
	 */
	private final ResultSet rs;

	/**
	 * Stores the given result set without opening, positioning or checking it. A null argument is
	 * accepted here and only fails, with NullPointerException, on the first forwarded call.
	 */
	public ResultSetWrapper(ResultSet rs) {
		this.rs = rs;
	}
	/**
	 * Cursor moves go straight to the driver. Under JDBC, absolute(1) is the first row,
	 * absolute(-1) is the last, and absolute(0) places the cursor before the first row. The result
	 * is true only when the cursor lands on a row, and forward-only result sets reject these moves
	 * with an SQLException.
	 */
	public boolean absolute(int a) throws SQLException { return rs.absolute(a); }
	public void afterLast() throws SQLException { rs.afterLast(); }
	public void beforeFirst() throws SQLException { rs.beforeFirst(); }
	public void cancelRowUpdates() throws SQLException { rs.cancelRowUpdates(); }
	public void clearWarnings() throws SQLException { rs.clearWarnings(); }
	/**
	 * Releases the driver result set at once. Afterwards JDBC allows only isClosed and repeated
	 * close; other calls raise the driver's SQLException.
	 */
	public void close() throws SQLException { rs.close(); }
	public void deleteRow() throws SQLException { rs.deleteRow(); }
	/**
	 * Maps a column label to its 1-based index as the driver resolves it. When several columns
	 * share a label, JDBC picks the first match.
	 */
	public int findColumn(String a) throws SQLException { return rs.findColumn(a); }
	public boolean first() throws SQLException { return rs.first(); }
	/**
	 * Each getter comes in two forms, by 1-based column index and by column label. Both forward
	 * unchanged, so label matching (case-insensitive under JDBC) is done by the driver.
	 */
	public Array getArray(String a) throws SQLException { return rs.getArray(a); }
	public Array getArray(int a) throws SQLException { return rs.getArray(a); }
	public InputStream getAsciiStream(String a) throws SQLException { return rs.getAsciiStream(a); }
	public InputStream getAsciiStream(int a) throws SQLException { return rs.getAsciiStream(a); }
	public BigDecimal getBigDecimal(String a) throws SQLException { return rs.getBigDecimal(a); }
	public BigDecimal getBigDecimal(int a) throws SQLException { return rs.getBigDecimal(a); }
	/**
	 * These are the deprecated JDBC scale forms, which return the value set to b digits after the
	 * point by the driver's rules. They are passed on as is.
	 */
	public BigDecimal getBigDecimal(String a, int b) throws SQLException { return rs.getBigDecimal(a, b); }
	public BigDecimal getBigDecimal(int a, int b) throws SQLException { return rs.getBigDecimal(a, b); }
	public InputStream getBinaryStream(String a) throws SQLException { return rs.getBinaryStream(a); }
	public InputStream getBinaryStream(int a) throws SQLException { return rs.getBinaryStream(a); }
	public Blob getBlob(String a) throws SQLException { return rs.getBlob(a); }
	public Blob getBlob(int a) throws SQLException { return rs.getBlob(a); }
	/**
	 * Primitive getters return the driver's 0 or false for SQL NULL. A zero from getInt, getLong
	 * or getBoolean therefore stays ambiguous until wasNull is called right after the read.
	 */
	public boolean getBoolean(String a) throws SQLException { return rs.getBoolean(a); }
	public boolean getBoolean(int a) throws SQLException { return rs.getBoolean(a); }
	public byte getByte(String a) throws SQLException { return rs.getByte(a); }
	public byte getByte(int a) throws SQLException { return rs.getByte(a); }
	public byte[] getBytes(String a) throws SQLException { return rs.getBytes(a); }
	public byte[] getBytes(int a) throws SQLException { return rs.getBytes(a); }
	public Reader getCharacterStream(String a) throws SQLException { return rs.getCharacterStream(a); }
	public Reader getCharacterStream(int a) throws SQLException { return rs.getCharacterStream(a); }
	public Clob getClob(String a) throws SQLException { return rs.getClob(a); }
	public Clob getClob(int a) throws SQLException { return rs.getClob(a); }
	public int getConcurrency() throws SQLException { return rs.getConcurrency(); }
	public String getCursorName() throws SQLException { return rs.getCursorName(); }
	public Date getDate(String a) throws SQLException { return rs.getDate(a); }
	public Date getDate(int a) throws SQLException { return rs.getDate(a); }
	public Date getDate(String a, Calendar b) throws SQLException { return rs.getDate(a, b); }
	public Date getDate(int a, Calendar b) throws SQLException { return rs.getDate(a, b); }
	public double getDouble(String a) throws SQLException { return rs.getDouble(a); }
	public double getDouble(int a) throws SQLException { return rs.getDouble(a); }
	public int getFetchDirection() throws SQLException { return rs.getFetchDirection(); }
	public int getFetchSize() throws SQLException { return rs.getFetchSize(); }
	public float getFloat(String a) throws SQLException { return rs.getFloat(a); }
	public float getFloat(int a) throws SQLException { return rs.getFloat(a); }
	public int getHoldability() throws SQLException { return rs.getHoldability(); }
	public int getInt(String a) throws SQLException { return rs.getInt(a); }
	public int getInt(int a) throws SQLException { return rs.getInt(a); }
	public long getLong(String a) throws SQLException { return rs.getLong(a); }
	public long getLong(int a) throws SQLException { return rs.getLong(a); }
	/**
	 * Hands back the driver's own metadata object; no ResultSetMetaDataWrapper is put around it
	 * here.
	 */
	public ResultSetMetaData getMetaData() throws SQLException { return rs.getMetaData(); }
	public Reader getNCharacterStream(String a) throws SQLException { return rs.getNCharacterStream(a); }
	public Reader getNCharacterStream(int a) throws SQLException { return rs.getNCharacterStream(a); }
	public NClob getNClob(String a) throws SQLException { return rs.getNClob(a); }
	public NClob getNClob(int a) throws SQLException { return rs.getNClob(a); }
	public String getNString(String a) throws SQLException { return rs.getNString(a); }
	public String getNString(int a) throws SQLException { return rs.getNString(a); }
	public Object getObject(String a) throws SQLException { return rs.getObject(a); }
	public Object getObject(int a) throws SQLException { return rs.getObject(a); }
	/**
	 * The Class<T> forms ask the driver to convert to the requested Java type. The Map forms use
	 * the given map from SQL type names to classes for user-defined types. Which conversions
	 * succeed is up to the driver.
	 */
	public <T> T getObject(String a, Class<T> b) throws SQLException { return rs.getObject(a, b); }
	public Object getObject(String a, Map<String, Class<?>> b) throws SQLException { return rs.getObject(a, b); }
	public <T> T getObject(int a, Class<T> b) throws SQLException { return rs.getObject(a, b); }
	public Object getObject(int a, Map<String, Class<?>> b) throws SQLException { return rs.getObject(a, b); }
	public Ref getRef(String a) throws SQLException { return rs.getRef(a); }
	public Ref getRef(int a) throws SQLException { return rs.getRef(a); }
	/**
	 * Returns the driver's current row number: 1 for the first row, and 0 when the cursor is on no
	 * row.
	 */
	public int getRow() throws SQLException { return rs.getRow(); }
	public RowId getRowId(String a) throws SQLException { return rs.getRowId(a); }
	public RowId getRowId(int a) throws SQLException { return rs.getRowId(a); }
	public SQLXML getSQLXML(String a) throws SQLException { return rs.getSQLXML(a); }
	public SQLXML getSQLXML(int a) throws SQLException { return rs.getSQLXML(a); }
	public short getShort(String a) throws SQLException { return rs.getShort(a); }
	public short getShort(int a) throws SQLException { return rs.getShort(a); }
	/**
	 * Returns whatever statement the driver reports; nothing here substitutes another object.
	 */
	public Statement getStatement() throws SQLException { return rs.getStatement(); }
	public String getString(String a) throws SQLException { return rs.getString(a); }
	public String getString(int a) throws SQLException { return rs.getString(a); }
	public Time getTime(String a) throws SQLException { return rs.getTime(a); }
	public Time getTime(int a) throws SQLException { return rs.getTime(a); }
	public Time getTime(String a, Calendar b) throws SQLException { return rs.getTime(a, b); }
	public Time getTime(int a, Calendar b) throws SQLException { return rs.getTime(a, b); }
	public Timestamp getTimestamp(String a) throws SQLException { return rs.getTimestamp(a); }
	public Timestamp getTimestamp(int a) throws SQLException { return rs.getTimestamp(a); }
	public Timestamp getTimestamp(String a, Calendar b) throws SQLException { return rs.getTimestamp(a, b); }
	public Timestamp getTimestamp(int a, Calendar b) throws SQLException { return rs.getTimestamp(a, b); }
	public int getType() throws SQLException { return rs.getType(); }
	public URL getURL(String a) throws SQLException { return rs.getURL(a); }
	public URL getURL(int a) throws SQLException { return rs.getURL(a); }
	/**
	 * getUnicodeStream is the deprecated JDBC form, and getCharacterStream replaces it. Both
	 * forward unchanged.
	 */
	public InputStream getUnicodeStream(String a) throws SQLException { return rs.getUnicodeStream(a); }
	public InputStream getUnicodeStream(int a) throws SQLException { return rs.getUnicodeStream(a); }
	/**
	 * Warnings come from the driver's chain for this result set, and clearWarnings empties that
	 * same chain. Under JDBC the chain is also cleared each time a new row is read.
	 */
	public SQLWarning getWarnings() throws SQLException { return rs.getWarnings(); }
	/**
	 * Valid only on the insert row. Call moveToInsertRow, set the columns with update methods,
	 * then call insertRow, and then moveToCurrentRow to return to the row the cursor left.
	 */
	public void insertRow() throws SQLException { rs.insertRow(); }
	public boolean isAfterLast() throws SQLException { return rs.isAfterLast(); }
	public boolean isBeforeFirst() throws SQLException { return rs.isBeforeFirst(); }
	public boolean isClosed() throws SQLException { return rs.isClosed(); }
	public boolean isFirst() throws SQLException { return rs.isFirst(); }
	public boolean isLast() throws SQLException { return rs.isLast(); }
	public boolean last() throws SQLException { return rs.last(); }
	public void moveToCurrentRow() throws SQLException { rs.moveToCurrentRow(); }
	public void moveToInsertRow() throws SQLException { rs.moveToInsertRow(); }
	/**
	 * Advances one row. The first call moves from before the first row onto it. False means the
	 * cursor has passed the last row, or that there were no rows at all.
	 */
	public boolean next() throws SQLException { return rs.next(); }
	public boolean previous() throws SQLException { return rs.previous(); }
	public void refreshRow() throws SQLException { rs.refreshRow(); }
	/**
	 * Moves a number of rows from the current one, so relative(-2) goes back two rows. relative(0)
	 * is valid and leaves the cursor in place.
	 */
	public boolean relative(int a) throws SQLException { return rs.relative(a); }
	public boolean rowDeleted() throws SQLException { return rs.rowDeleted(); }
	public boolean rowInserted() throws SQLException { return rs.rowInserted(); }
	public boolean rowUpdated() throws SQLException { return rs.rowUpdated(); }
	/**
	 * Fetch direction and size are hints to the driver, as JDBC defines them. A fetch size of 0
	 * lets the driver choose, and the driver rejects a negative size with an SQLException.
	 */
	public void setFetchDirection(int a) throws SQLException { rs.setFetchDirection(a); }
	public void setFetchSize(int a) throws SQLException { rs.setFetchSize(a); }
	/**
	 * Update methods change only the driver's copy of the current row or of the insert row.
	 * Nothing reaches the database until updateRow or insertRow, and moving the cursor first
	 * discards the pending changes. They need a result set that is updatable on the driver side.
	 */
	public void updateArray(String a, Array b) throws SQLException { rs.updateArray(a, b); }
	public void updateArray(int a, Array b) throws SQLException { rs.updateArray(a, b); }
	public void updateAsciiStream(String a, InputStream b) throws SQLException { rs.updateAsciiStream(a, b); }
	public void updateAsciiStream(int a, InputStream b) throws SQLException { rs.updateAsciiStream(a, b); }
	/**
	 * The int and long length overloads forward separately, so the driver sees the same overload
	 * the caller picked. The overloads without a length read the stream until it ends.
	 */
	public void updateAsciiStream(String a, InputStream b, int c) throws SQLException { rs.updateAsciiStream(a, b, c); }
	public void updateAsciiStream(String a, InputStream b, long c) throws SQLException { rs.updateAsciiStream(a, b, c); }
	public void updateAsciiStream(int a, InputStream b, int c) throws SQLException { rs.updateAsciiStream(a, b, c); }
	public void updateAsciiStream(int a, InputStream b, long c) throws SQLException { rs.updateAsciiStream(a, b, c); }
	public void updateBigDecimal(String a, BigDecimal b) throws SQLException { rs.updateBigDecimal(a, b); }
	public void updateBigDecimal(int a, BigDecimal b) throws SQLException { rs.updateBigDecimal(a, b); }
	public void updateBinaryStream(String a, InputStream b) throws SQLException { rs.updateBinaryStream(a, b); }
	public void updateBinaryStream(int a, InputStream b) throws SQLException { rs.updateBinaryStream(a, b); }
	public void updateBinaryStream(String a, InputStream b, int c) throws SQLException { rs.updateBinaryStream(a, b, c); }
	public void updateBinaryStream(String a, InputStream b, long c) throws SQLException { rs.updateBinaryStream(a, b, c); }
	public void updateBinaryStream(int a, InputStream b, int c) throws SQLException { rs.updateBinaryStream(a, b, c); }
	public void updateBinaryStream(int a, InputStream b, long c) throws SQLException { rs.updateBinaryStream(a, b, c); }
	public void updateBlob(String a, InputStream b) throws SQLException { rs.updateBlob(a, b); }
	public void updateBlob(String a, Blob b) throws SQLException { rs.updateBlob(a, b); }
	public void updateBlob(int a, InputStream b) throws SQLException { rs.updateBlob(a, b); }
	public void updateBlob(int a, Blob b) throws SQLException { rs.updateBlob(a, b); }
	public void updateBlob(String a, InputStream b, long c) throws SQLException { rs.updateBlob(a, b, c); }
	public void updateBlob(int a, InputStream b, long c) throws SQLException { rs.updateBlob(a, b, c); }
	public void updateBoolean(String a, boolean b) throws SQLException { rs.updateBoolean(a, b); }
	public void updateBoolean(int a, boolean b) throws SQLException { rs.updateBoolean(a, b); }
	public void updateByte(String a, byte b) throws SQLException { rs.updateByte(a, b); }
	public void updateByte(int a, byte b) throws SQLException { rs.updateByte(a, b); }
	public void updateBytes(String a, byte[] b) throws SQLException { rs.updateBytes(a, b); }
	public void updateBytes(int a, byte[] b) throws SQLException { rs.updateBytes(a, b); }
	public void updateCharacterStream(String a, Reader b) throws SQLException { rs.updateCharacterStream(a, b); }
	public void updateCharacterStream(int a, Reader b) throws SQLException { rs.updateCharacterStream(a, b); }
	public void updateCharacterStream(String a, Reader b, int c) throws SQLException { rs.updateCharacterStream(a, b, c); }
	public void updateCharacterStream(String a, Reader b, long c) throws SQLException { rs.updateCharacterStream(a, b, c); }
	public void updateCharacterStream(int a, Reader b, int c) throws SQLException { rs.updateCharacterStream(a, b, c); }
	public void updateCharacterStream(int a, Reader b, long c) throws SQLException { rs.updateCharacterStream(a, b, c); }
	public void updateClob(String a, Reader b) throws SQLException { rs.updateClob(a, b); }
	public void updateClob(String a, Clob b) throws SQLException { rs.updateClob(a, b); }
	public void updateClob(int a, Reader b) throws SQLException { rs.updateClob(a, b); }
	public void updateClob(int a, Clob b) throws SQLException { rs.updateClob(a, b); }
	public void updateClob(String a, Reader b, long c) throws SQLException { rs.updateClob(a, b, c); }
	public void updateClob(int a, Reader b, long c) throws SQLException { rs.updateClob(a, b, c); }
	public void updateDate(String a, Date b) throws SQLException { rs.updateDate(a, b); }
	public void updateDate(int a, Date b) throws SQLException { rs.updateDate(a, b); }
	public void updateDouble(String a, double b) throws SQLException { rs.updateDouble(a, b); }
	public void updateDouble(int a, double b) throws SQLException { rs.updateDouble(a, b); }
	public void updateFloat(String a, float b) throws SQLException { rs.updateFloat(a, b); }
	public void updateFloat(int a, float b) throws SQLException { rs.updateFloat(a, b); }
	public void updateInt(String a, int b) throws SQLException { rs.updateInt(a, b); }
	public void updateInt(int a, int b) throws SQLException { rs.updateInt(a, b); }
	public void updateLong(String a, long b) throws SQLException { rs.updateLong(a, b); }
	public void updateLong(int a, long b) throws SQLException { rs.updateLong(a, b); }
	public void updateNCharacterStream(String a, Reader b) throws SQLException { rs.updateNCharacterStream(a, b); }
	public void updateNCharacterStream(int a, Reader b) throws SQLException { rs.updateNCharacterStream(a, b); }
	public void updateNCharacterStream(String a, Reader b, long c) throws SQLException { rs.updateNCharacterStream(a, b, c); }
	public void updateNCharacterStream(int a, Reader b, long c) throws SQLException { rs.updateNCharacterStream(a, b, c); }
	public void updateNClob(String a, Reader b) throws SQLException { rs.updateNClob(a, b); }
	public void updateNClob(String a, NClob b) throws SQLException { rs.updateNClob(a, b); }
	public void updateNClob(int a, Reader b) throws SQLException { rs.updateNClob(a, b); }
	public void updateNClob(int a, NClob b) throws SQLException { rs.updateNClob(a, b); }
	public void updateNClob(String a, Reader b, long c) throws SQLException { rs.updateNClob(a, b, c); }
	public void updateNClob(int a, Reader b, long c) throws SQLException { rs.updateNClob(a, b, c); }
	public void updateNString(String a, String b) throws SQLException { rs.updateNString(a, b); }
	public void updateNString(int a, String b) throws SQLException { rs.updateNString(a, b); }
	/**
	 * Sets the column to SQL NULL in the pending row; primitive update methods such as updateInt
	 * cannot express NULL.
	 */
	public void updateNull(String a) throws SQLException { rs.updateNull(a); }
	public void updateNull(int a) throws SQLException { rs.updateNull(a); }
	public void updateObject(String a, Object b) throws SQLException { rs.updateObject(a, b); }
	public void updateObject(int a, Object b) throws SQLException { rs.updateObject(a, b); }
	/**
	 * The int argument is JDBC's scaleOrLength: the digits after the point for BigDecimal values,
	 * or the data length for InputStream and Reader values. Other types ignore it.
	 */
	public void updateObject(String a, Object b, int c) throws SQLException { rs.updateObject(a, b, c); }
	public void updateObject(int a, Object b, int c) throws SQLException { rs.updateObject(a, b, c); }
	public void updateRef(String a, Ref b) throws SQLException { rs.updateRef(a, b); }
	public void updateRef(int a, Ref b) throws SQLException { rs.updateRef(a, b); }
	/**
	 * Writes the pending changes of the current row to the database through the driver. It is not
	 * valid while the cursor is on the insert row.
	 */
	public void updateRow() throws SQLException { rs.updateRow(); }
	public void updateRowId(String a, RowId b) throws SQLException { rs.updateRowId(a, b); }
	public void updateRowId(int a, RowId b) throws SQLException { rs.updateRowId(a, b); }
	public void updateSQLXML(String a, SQLXML b) throws SQLException { rs.updateSQLXML(a, b); }
	public void updateSQLXML(int a, SQLXML b) throws SQLException { rs.updateSQLXML(a, b); }
	public void updateShort(String a, short b) throws SQLException { rs.updateShort(a, b); }
	public void updateShort(int a, short b) throws SQLException { rs.updateShort(a, b); }
	public void updateString(String a, String b) throws SQLException { rs.updateString(a, b); }
	public void updateString(int a, String b) throws SQLException { rs.updateString(a, b); }
	public void updateTime(String a, Time b) throws SQLException { rs.updateTime(a, b); }
	public void updateTime(int a, Time b) throws SQLException { rs.updateTime(a, b); }
	public void updateTimestamp(String a, Timestamp b) throws SQLException { rs.updateTimestamp(a, b); }
	public void updateTimestamp(int a, Timestamp b) throws SQLException { rs.updateTimestamp(a, b); }
	/**
	 * Reports whether the last value read through any getter of the driver result set was SQL
	 * NULL. It must follow that read with no other getter in between.
	 */
	public boolean wasNull() throws SQLException { return rs.wasNull(); }
	/**
	 * Returns the driver result set itself when it already implements iface, so
	 * unwrap(ResultSet.class) yields the inner object rather than this wrapper. Otherwise the
	 * driver is asked, and its SQLException surfaces if it cannot unwrap.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException { return iface.isInstance(rs) ? iface.cast(rs) : rs.unwrap(iface); }
	/**
	 * Agrees with unwrap: true when the inner object implements iface or the driver says it wraps
	 * one. An iface that only this wrapper matches, such as ResultSetWrapper itself, is not
	 * reported.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(rs) || rs.isWrapperFor(iface); }
}
