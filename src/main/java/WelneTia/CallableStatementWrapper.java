/*
 * Exposes a driver's CallableStatement to user code by forwarding every OUT-parameter read,
 * OUT-parameter registration and name-keyed setter to that one driver statement, with arguments,
 * results and SQLExceptions passed through unchanged. No method here adds state or checks of its
 * own, so call order and argument validation are whatever the driver enforces: register the OUT
 * parameters, execute, then read them.
 */
package WelneTia;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The callable statement handed to the user: delegates every call to the driver's statement.
 */
public class CallableStatementWrapper extends PreparedStatementWrapper implements CallableStatement {
	/**
	 * The same driver object handed to the superclass constructor, held here typed as
	 * CallableStatement so the OUT-parameter and named-parameter calls below need no cast; every
	 * method of this class uses it and none replaces it.
	 */
	private final CallableStatement cs;

	public CallableStatementWrapper(CallableStatement cs) {
		// Java requires the superclass call first; a null cs is stored as it is, and the first
		// call forwarded through this field then throws NullPointerException.
		super(cs);
		this.cs = cs;
	}
	/**
	 * Each getter comes in two forms: an int, the 1-based position of the parameter in the call,
	 * or a String, its parameter name. The value returned is the driver's reading of that OUT or
	 * INOUT parameter, and rejecting one that was never registered is left to the driver.
	 */
	public Array getArray(String a) throws SQLException { return cs.getArray(a); }
	public Array getArray(int a) throws SQLException { return cs.getArray(a); }
	public BigDecimal getBigDecimal(String a) throws SQLException { return cs.getBigDecimal(a); }
	public BigDecimal getBigDecimal(int a) throws SQLException { return cs.getBigDecimal(a); }
	/**
	 * The older JDBC form whose second int is the scale, the number of digits kept after the
	 * decimal point; it is forwarded as well because the interface still declares it.
	 */
	public BigDecimal getBigDecimal(int a, int b) throws SQLException { return cs.getBigDecimal(a, b); }
	public Blob getBlob(String a) throws SQLException { return cs.getBlob(a); }
	public Blob getBlob(int a) throws SQLException { return cs.getBlob(a); }
	public boolean getBoolean(String a) throws SQLException { return cs.getBoolean(a); }
	public boolean getBoolean(int a) throws SQLException { return cs.getBoolean(a); }
	public byte getByte(String a) throws SQLException { return cs.getByte(a); }
	public byte getByte(int a) throws SQLException { return cs.getByte(a); }
	public byte[] getBytes(String a) throws SQLException { return cs.getBytes(a); }
	public byte[] getBytes(int a) throws SQLException { return cs.getBytes(a); }
	public Reader getCharacterStream(String a) throws SQLException { return cs.getCharacterStream(a); }
	public Reader getCharacterStream(int a) throws SQLException { return cs.getCharacterStream(a); }
	public Clob getClob(String a) throws SQLException { return cs.getClob(a); }
	public Clob getClob(int a) throws SQLException { return cs.getClob(a); }
	public Date getDate(String a) throws SQLException { return cs.getDate(a); }
	public Date getDate(int a) throws SQLException { return cs.getDate(a); }
	/**
	 * In the Calendar overloads the calendar supplies the time zone used to build the value when
	 * the database does not store one; the forms without a Calendar leave that choice to the
	 * driver.
	 */
	public Date getDate(String a, Calendar b) throws SQLException { return cs.getDate(a, b); }
	public Date getDate(int a, Calendar b) throws SQLException { return cs.getDate(a, b); }
	public double getDouble(String a) throws SQLException { return cs.getDouble(a); }
	public double getDouble(int a) throws SQLException { return cs.getDouble(a); }
	public float getFloat(String a) throws SQLException { return cs.getFloat(a); }
	public float getFloat(int a) throws SQLException { return cs.getFloat(a); }
	public int getInt(String a) throws SQLException { return cs.getInt(a); }
	public int getInt(int a) throws SQLException { return cs.getInt(a); }
	public long getLong(String a) throws SQLException { return cs.getLong(a); }
	public long getLong(int a) throws SQLException { return cs.getLong(a); }
	public Reader getNCharacterStream(String a) throws SQLException { return cs.getNCharacterStream(a); }
	public Reader getNCharacterStream(int a) throws SQLException { return cs.getNCharacterStream(a); }
	public NClob getNClob(String a) throws SQLException { return cs.getNClob(a); }
	public NClob getNClob(int a) throws SQLException { return cs.getNClob(a); }
	public String getNString(String a) throws SQLException { return cs.getNString(a); }
	public String getNString(int a) throws SQLException { return cs.getNString(a); }
	public Object getObject(String a) throws SQLException { return cs.getObject(a); }
	public Object getObject(int a) throws SQLException { return cs.getObject(a); }
	/**
	 * The Class forms ask the driver to convert the value to that Java type; the Map forms pass a
	 * map from SQL type names to the classes used for user-defined types.
	 */
	public <T> T getObject(String a, Class<T> b) throws SQLException { return cs.getObject(a, b); }
	public Object getObject(String a, Map<String, Class<?>> b) throws SQLException { return cs.getObject(a, b); }
	public <T> T getObject(int a, Class<T> b) throws SQLException { return cs.getObject(a, b); }
	public Object getObject(int a, Map<String, Class<?>> b) throws SQLException { return cs.getObject(a, b); }
	public Ref getRef(String a) throws SQLException { return cs.getRef(a); }
	public Ref getRef(int a) throws SQLException { return cs.getRef(a); }
	public RowId getRowId(String a) throws SQLException { return cs.getRowId(a); }
	public RowId getRowId(int a) throws SQLException { return cs.getRowId(a); }
	public SQLXML getSQLXML(String a) throws SQLException { return cs.getSQLXML(a); }
	public SQLXML getSQLXML(int a) throws SQLException { return cs.getSQLXML(a); }
	public short getShort(String a) throws SQLException { return cs.getShort(a); }
	public short getShort(int a) throws SQLException { return cs.getShort(a); }
	public String getString(String a) throws SQLException { return cs.getString(a); }
	public String getString(int a) throws SQLException { return cs.getString(a); }
	public Time getTime(String a) throws SQLException { return cs.getTime(a); }
	public Time getTime(int a) throws SQLException { return cs.getTime(a); }
	public Time getTime(String a, Calendar b) throws SQLException { return cs.getTime(a, b); }
	public Time getTime(int a, Calendar b) throws SQLException { return cs.getTime(a, b); }
	public Timestamp getTimestamp(String a) throws SQLException { return cs.getTimestamp(a); }
	public Timestamp getTimestamp(int a) throws SQLException { return cs.getTimestamp(a); }
	public Timestamp getTimestamp(String a, Calendar b) throws SQLException { return cs.getTimestamp(a, b); }
	public Timestamp getTimestamp(int a, Calendar b) throws SQLException { return cs.getTimestamp(a, b); }
	public URL getURL(String a) throws SQLException { return cs.getURL(a); }
	public URL getURL(int a) throws SQLException { return cs.getURL(a); }
	/**
	 * Declares a parameter as OUT before execution, with the int type taken from java.sql.Types. A
	 * third int argument is the scale for numeric and decimal types, and a third String is the SQL
	 * type name for user-defined or REF types. Reads through the getters above depend on this
	 * registration having been made.
	 */
	public void registerOutParameter(String a, int b) throws SQLException { cs.registerOutParameter(a, b); }
	public void registerOutParameter(int a, int b) throws SQLException { cs.registerOutParameter(a, b); }
	public void registerOutParameter(String a, int b, String c) throws SQLException { cs.registerOutParameter(a, b, c); }
	public void registerOutParameter(String a, int b, int c) throws SQLException { cs.registerOutParameter(a, b, c); }
	public void registerOutParameter(int a, int b, String c) throws SQLException { cs.registerOutParameter(a, b, c); }
	public void registerOutParameter(int a, int b, int c) throws SQLException { cs.registerOutParameter(a, b, c); }
	/**
	 * Only the name-keyed setters are declared here. The index-keyed setters of the interface are
	 * not declared in this class, which is concrete, so it inherits them from
	 * PreparedStatementWrapper.
	 */
	public void setAsciiStream(String a, InputStream b) throws SQLException { cs.setAsciiStream(a, b); }
	/**
	 * The int and long overloads differ only in the type of the stream's length; the overload
	 * without a length leaves it to the driver to read up to the end of the stream.
	 */
	public void setAsciiStream(String a, InputStream b, int c) throws SQLException { cs.setAsciiStream(a, b, c); }
	public void setAsciiStream(String a, InputStream b, long c) throws SQLException { cs.setAsciiStream(a, b, c); }
	public void setBigDecimal(String a, BigDecimal b) throws SQLException { cs.setBigDecimal(a, b); }
	public void setBinaryStream(String a, InputStream b) throws SQLException { cs.setBinaryStream(a, b); }
	public void setBinaryStream(String a, InputStream b, int c) throws SQLException { cs.setBinaryStream(a, b, c); }
	public void setBinaryStream(String a, InputStream b, long c) throws SQLException { cs.setBinaryStream(a, b, c); }
	public void setBlob(String a, InputStream b) throws SQLException { cs.setBlob(a, b); }
	public void setBlob(String a, Blob b) throws SQLException { cs.setBlob(a, b); }
	public void setBlob(String a, InputStream b, long c) throws SQLException { cs.setBlob(a, b, c); }
	public void setBoolean(String a, boolean b) throws SQLException { cs.setBoolean(a, b); }
	public void setByte(String a, byte b) throws SQLException { cs.setByte(a, b); }
	public void setBytes(String a, byte[] b) throws SQLException { cs.setBytes(a, b); }
	public void setCharacterStream(String a, Reader b) throws SQLException { cs.setCharacterStream(a, b); }
	public void setCharacterStream(String a, Reader b, int c) throws SQLException { cs.setCharacterStream(a, b, c); }
	public void setCharacterStream(String a, Reader b, long c) throws SQLException { cs.setCharacterStream(a, b, c); }
	public void setClob(String a, Reader b) throws SQLException { cs.setClob(a, b); }
	public void setClob(String a, Clob b) throws SQLException { cs.setClob(a, b); }
	public void setClob(String a, Reader b, long c) throws SQLException { cs.setClob(a, b, c); }
	public void setDate(String a, Date b) throws SQLException { cs.setDate(a, b); }
	public void setDate(String a, Date b, Calendar c) throws SQLException { cs.setDate(a, b, c); }
	public void setDouble(String a, double b) throws SQLException { cs.setDouble(a, b); }
	public void setFloat(String a, float b) throws SQLException { cs.setFloat(a, b); }
	public void setInt(String a, int b) throws SQLException { cs.setInt(a, b); }
	public void setLong(String a, long b) throws SQLException { cs.setLong(a, b); }
	public void setNCharacterStream(String a, Reader b) throws SQLException { cs.setNCharacterStream(a, b); }
	public void setNCharacterStream(String a, Reader b, long c) throws SQLException { cs.setNCharacterStream(a, b, c); }
	public void setNClob(String a, Reader b) throws SQLException { cs.setNClob(a, b); }
	public void setNClob(String a, NClob b) throws SQLException { cs.setNClob(a, b); }
	public void setNClob(String a, Reader b, long c) throws SQLException { cs.setNClob(a, b, c); }
	public void setNString(String a, String b) throws SQLException { cs.setNString(a, b); }
	/**
	 * The int is a java.sql.Types code for the SQL NULL being sent; the form with a String also
	 * names the type, for user-defined and REF parameters.
	 */
	public void setNull(String a, int b) throws SQLException { cs.setNull(a, b); }
	public void setNull(String a, int b, String c) throws SQLException { cs.setNull(a, b, c); }
	public void setObject(String a, Object b) throws SQLException { cs.setObject(a, b); }
	/**
	 * The int is the SQL type the object is converted to before it is sent; in the four-argument
	 * form the last int is the scale for decimal types or the length for stream types.
	 */
	public void setObject(String a, Object b, int c) throws SQLException { cs.setObject(a, b, c); }
	public void setObject(String a, Object b, int c, int d) throws SQLException { cs.setObject(a, b, c, d); }
	public void setRowId(String a, RowId b) throws SQLException { cs.setRowId(a, b); }
	public void setSQLXML(String a, SQLXML b) throws SQLException { cs.setSQLXML(a, b); }
	public void setShort(String a, short b) throws SQLException { cs.setShort(a, b); }
	public void setString(String a, String b) throws SQLException { cs.setString(a, b); }
	public void setTime(String a, Time b) throws SQLException { cs.setTime(a, b); }
	public void setTime(String a, Time b, Calendar c) throws SQLException { cs.setTime(a, b, c); }
	public void setTimestamp(String a, Timestamp b) throws SQLException { cs.setTimestamp(a, b); }
	public void setTimestamp(String a, Timestamp b, Calendar c) throws SQLException { cs.setTimestamp(a, b, c); }
	public void setURL(String a, URL b) throws SQLException { cs.setURL(a, b); }
	/**
	 * Reports whether the last OUT parameter read was SQL NULL, which a getter returning a
	 * primitive cannot show, since it returns 0 or false. This works only because every getter of
	 * this class reads through the same driver statement, so the driver's record of the last read
	 * stays the one this call checks.
	 */
	public boolean wasNull() throws SQLException { return cs.wasNull(); }
}
