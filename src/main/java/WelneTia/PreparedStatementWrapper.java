/*
 * Wraps a driver PreparedStatement for the user and forwards each prepared-statement call
 * unchanged to it. The same statement is also given to StatementWrapper, and the typed field here
 * serves the PreparedStatement methods. No value is converted or checked here, so index ranges,
 * type handling and errors are those of the wrapped statement.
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
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * The prepared statement handed to the user: delegates every call to the driver's statement.
 */
public class PreparedStatementWrapper extends StatementWrapper implements PreparedStatement {
	private final PreparedStatement ps;

	public PreparedStatementWrapper(PreparedStatement ps) {
		// The base class receives the same statement object as the typed field.
		super(ps);
		this.ps = ps;
	}
	/**
	 * Adds the parameter values set so far to the wrapped statement's batch.
	 */
	public void addBatch() throws SQLException { ps.addBatch(); }
	public void clearParameters() throws SQLException { ps.clearParameters(); }
	public boolean execute() throws SQLException { return ps.execute(); }
	/**
	 * The result set, its metadata and the parameter metadata are returned as the driver gives
	 * them; none of them is wrapped here.
	 */
	public ResultSet executeQuery() throws SQLException { return ps.executeQuery(); }
	public int executeUpdate() throws SQLException { return ps.executeUpdate(); }
	public ResultSetMetaData getMetaData() throws SQLException { return ps.getMetaData(); }
	/**
	 * ParameterMetaDataWrapper is not applied here; the caller gets the driver's own object.
	 */
	public ParameterMetaData getParameterMetaData() throws SQLException { return ps.getParameterMetaData(); }
	/**
	 * Each setter takes the 1-based parameter index first, as JDBC defines, and passes it on
	 * unchanged.
	 */
	public void setArray(int a, Array b) throws SQLException { ps.setArray(a, b); }
	public void setAsciiStream(int a, InputStream b) throws SQLException { ps.setAsciiStream(a, b); }
	public void setAsciiStream(int a, InputStream b, int c) throws SQLException { ps.setAsciiStream(a, b, c); }
	/**
	 * The int and long length forms each go to the matching form on the driver, so its own
	 * handling of lengths applies.
	 */
	public void setAsciiStream(int a, InputStream b, long c) throws SQLException { ps.setAsciiStream(a, b, c); }
	public void setBigDecimal(int a, BigDecimal b) throws SQLException { ps.setBigDecimal(a, b); }
	public void setBinaryStream(int a, InputStream b) throws SQLException { ps.setBinaryStream(a, b); }
	public void setBinaryStream(int a, InputStream b, int c) throws SQLException { ps.setBinaryStream(a, b, c); }
	public void setBinaryStream(int a, InputStream b, long c) throws SQLException { ps.setBinaryStream(a, b, c); }
	public void setBlob(int a, InputStream b) throws SQLException { ps.setBlob(a, b); }
	public void setBlob(int a, Blob b) throws SQLException { ps.setBlob(a, b); }
	public void setBlob(int a, InputStream b, long c) throws SQLException { ps.setBlob(a, b, c); }
	public void setBoolean(int a, boolean b) throws SQLException { ps.setBoolean(a, b); }
	public void setByte(int a, byte b) throws SQLException { ps.setByte(a, b); }
	public void setBytes(int a, byte[] b) throws SQLException { ps.setBytes(a, b); }
	public void setCharacterStream(int a, Reader b) throws SQLException { ps.setCharacterStream(a, b); }
	public void setCharacterStream(int a, Reader b, int c) throws SQLException { ps.setCharacterStream(a, b, c); }
	public void setCharacterStream(int a, Reader b, long c) throws SQLException { ps.setCharacterStream(a, b, c); }
	public void setClob(int a, Reader b) throws SQLException { ps.setClob(a, b); }
	public void setClob(int a, Clob b) throws SQLException { ps.setClob(a, b); }
	public void setClob(int a, Reader b, long c) throws SQLException { ps.setClob(a, b, c); }
	public void setDate(int a, Date b) throws SQLException { ps.setDate(a, b); }
	/**
	 * The Calendar forms pass the calendar on, so the driver, not this wrapper, applies the time
	 * zone it carries.
	 */
	public void setDate(int a, Date b, Calendar c) throws SQLException { ps.setDate(a, b, c); }
	public void setDouble(int a, double b) throws SQLException { ps.setDouble(a, b); }
	public void setFloat(int a, float b) throws SQLException { ps.setFloat(a, b); }
	public void setInt(int a, int b) throws SQLException { ps.setInt(a, b); }
	public void setLong(int a, long b) throws SQLException { ps.setLong(a, b); }
	public void setNCharacterStream(int a, Reader b) throws SQLException { ps.setNCharacterStream(a, b); }
	public void setNCharacterStream(int a, Reader b, long c) throws SQLException { ps.setNCharacterStream(a, b, c); }
	public void setNClob(int a, Reader b) throws SQLException { ps.setNClob(a, b); }
	public void setNClob(int a, NClob b) throws SQLException { ps.setNClob(a, b); }
	public void setNClob(int a, Reader b, long c) throws SQLException { ps.setNClob(a, b, c); }
	public void setNString(int a, String b) throws SQLException { ps.setNString(a, b); }
	/**
	 * Passes the JDBC type code; the three-argument form also passes the type name, which JDBC
	 * uses for user-defined and REF types.
	 */
	public void setNull(int a, int b) throws SQLException { ps.setNull(a, b); }
	public void setNull(int a, int b, String c) throws SQLException { ps.setNull(a, b, c); }
	/**
	 * The target type code and the scale or length are forwarded exactly as given.
	 */
	public void setObject(int a, Object b) throws SQLException { ps.setObject(a, b); }
	public void setObject(int a, Object b, int c) throws SQLException { ps.setObject(a, b, c); }
	public void setObject(int a, Object b, int c, int d) throws SQLException { ps.setObject(a, b, c, d); }
	public void setRef(int a, Ref b) throws SQLException { ps.setRef(a, b); }
	public void setRowId(int a, RowId b) throws SQLException { ps.setRowId(a, b); }
	public void setSQLXML(int a, SQLXML b) throws SQLException { ps.setSQLXML(a, b); }
	public void setShort(int a, short b) throws SQLException { ps.setShort(a, b); }
	public void setString(int a, String b) throws SQLException { ps.setString(a, b); }
	public void setTime(int a, Time b) throws SQLException { ps.setTime(a, b); }
	public void setTime(int a, Time b, Calendar c) throws SQLException { ps.setTime(a, b, c); }
	public void setTimestamp(int a, Timestamp b) throws SQLException { ps.setTimestamp(a, b); }
	public void setTimestamp(int a, Timestamp b, Calendar c) throws SQLException { ps.setTimestamp(a, b, c); }
	public void setURL(int a, URL b) throws SQLException { ps.setURL(a, b); }
	/**
	 * setUnicodeStream is deprecated in JDBC but is still part of the interface, so it must be
	 * implemented; it is forwarded like the rest.
	 */
	public void setUnicodeStream(int a, InputStream b, int c) throws SQLException { ps.setUnicodeStream(a, b, c); }
}
