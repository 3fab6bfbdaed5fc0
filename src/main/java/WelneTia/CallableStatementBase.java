/*
 * Adds the CallableStatement interface to the prepared statement. Its results are wrapped as
 * stored-procedure result sets, and its metadata is built from the current parameter list.
 * Registering an out parameter rewrites that slot with mode out or in/out and keeps any value
 * already set. Every indexed getter throws through out(), whose message tells a registered index
 * from an unregistered one, and every name-based method throws SQLFeatureNotSupportedException.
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
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * A callable statement. Its result sets are stored-procedure result sets; out parameters can be
 * registered, but no provider runs stored procedures (they list none), so none receives a value.
 * Parameters are known by index only.
 */
public abstract class CallableStatementBase extends PreparedStatementBase implements CallableStatement {
  protected CallableStatementBase(String sql, ConnectionInitializer connection, int resultSetType, int concurrency, int holdability)
      throws SQLException {
    // Callable statements never return generated keys.
    super(sql, connection, resultSetType, concurrency, holdability, NO_GENERATED_KEYS);
  }

  @Override
  protected ResultSet createResultSet(QueryResult result) throws SQLException {
    return connection.getClassFactory().createSPResultSet(result, connection);
  }

  @Override
  public ParameterMetaData getParameterMetaData() throws SQLException {
    // CallableParameterInfo copies the list, so later registrations do not change metadata already
    // returned.
    return connection.getClassFactory().createCallableParameterMetaData(new CallableParameterInfo(parameters, getParameterCount()));
  }

  private SQLException out(int i) {
    // Registered means the index is in range, the slot is filled and its mode is not plain In. For
    // example, after registerOutParameter(2, INTEGER), getInt(2) gives the "no output value"
    // message, while getInt(5) with three parameters gives "not registered".
    boolean registered = i >= 1 && i <= parameters.size() && parameters.get(i - 1) != null
        && parameters.get(i - 1).mode != ParameterMetaData.parameterModeIn;
    // Both messages use SQLState 07009.
    return new SQLException(registered ? "Parameter " + i + " has no output value: no stored procedure was run."
        : "Parameter " + i + " is not registered as an output parameter.", "07009");
  }

  private static SQLFeatureNotSupportedException named() {
    return new SQLFeatureNotSupportedException("Named parameters are not supported.");
  }

  private void register(int i, int sqlType) throws SQLException {
    // The slot is read only when the index is in range; otherwise it counts as empty.
    Parameter old = i >= 1 && i <= parameters.size() ? parameters.get(i - 1) : null;
    set(i, old == null ? null : old.value, sqlType);
    // Keeps the old value and the new SQL type. The mode is Out when the slot was empty and InOut
    // when an input was already set.
    parameters.set(i - 1, new Parameter(old == null ? null : old.value, sqlType,
        old == null ? ParameterMetaData.parameterModeOut : ParameterMetaData.parameterModeInOut));
  }

  /**
   * The scale and type-name overloads ignore those extra arguments and register by type only.
   */
  public void registerOutParameter(int i, int sqlType) throws SQLException { register(i, sqlType); }
  public void registerOutParameter(int i, int sqlType, int scale) throws SQLException { register(i, sqlType); }
  public void registerOutParameter(int i, int sqlType, String typeName) throws SQLException { register(i, sqlType); }
  /**
   * Name-based registration always throws SQLFeatureNotSupportedException.
   */
  public void registerOutParameter(String p, int sqlType) throws SQLException { throw named(); }
  public void registerOutParameter(String p, int sqlType, int scale) throws SQLException { throw named(); }
  public void registerOutParameter(String p, int sqlType, String typeName) throws SQLException { throw named(); }

  /** No output parameter has been read. */
  public boolean wasNull() throws SQLException {
    // Always false, because every getter throws before any value could be read.
    return false;
  }

  /**
   * Every indexed getter below, the deprecated scale form included, throws the exception built by
   * out(i), and every name-based getter throws SQLFeatureNotSupportedException.
   */
  public String getString(int i) throws SQLException { throw out(i); }
  public String getString(String p) throws SQLException { throw named(); }
  public boolean getBoolean(int i) throws SQLException { throw out(i); }
  public boolean getBoolean(String p) throws SQLException { throw named(); }
  public byte getByte(int i) throws SQLException { throw out(i); }
  public byte getByte(String p) throws SQLException { throw named(); }
  public short getShort(int i) throws SQLException { throw out(i); }
  public short getShort(String p) throws SQLException { throw named(); }
  public int getInt(int i) throws SQLException { throw out(i); }
  public int getInt(String p) throws SQLException { throw named(); }
  public long getLong(int i) throws SQLException { throw out(i); }
  public long getLong(String p) throws SQLException { throw named(); }
  public float getFloat(int i) throws SQLException { throw out(i); }
  public float getFloat(String p) throws SQLException { throw named(); }
  public double getDouble(int i) throws SQLException { throw out(i); }
  public double getDouble(String p) throws SQLException { throw named(); }
  public byte[] getBytes(int i) throws SQLException { throw out(i); }
  public byte[] getBytes(String p) throws SQLException { throw named(); }
  public Date getDate(int i) throws SQLException { throw out(i); }
  public Date getDate(String p) throws SQLException { throw named(); }
  public Time getTime(int i) throws SQLException { throw out(i); }
  public Time getTime(String p) throws SQLException { throw named(); }
  public Timestamp getTimestamp(int i) throws SQLException { throw out(i); }
  public Timestamp getTimestamp(String p) throws SQLException { throw named(); }
  public Object getObject(int i) throws SQLException { throw out(i); }
  public Object getObject(String p) throws SQLException { throw named(); }
  public BigDecimal getBigDecimal(int i) throws SQLException { throw out(i); }
  public BigDecimal getBigDecimal(String p) throws SQLException { throw named(); }
  public Ref getRef(int i) throws SQLException { throw out(i); }
  public Ref getRef(String p) throws SQLException { throw named(); }
  public Blob getBlob(int i) throws SQLException { throw out(i); }
  public Blob getBlob(String p) throws SQLException { throw named(); }
  public Clob getClob(int i) throws SQLException { throw out(i); }
  public Clob getClob(String p) throws SQLException { throw named(); }
  public Array getArray(int i) throws SQLException { throw out(i); }
  public Array getArray(String p) throws SQLException { throw named(); }
  public URL getURL(int i) throws SQLException { throw out(i); }
  public URL getURL(String p) throws SQLException { throw named(); }
  public RowId getRowId(int i) throws SQLException { throw out(i); }
  public RowId getRowId(String p) throws SQLException { throw named(); }
  public NClob getNClob(int i) throws SQLException { throw out(i); }
  public NClob getNClob(String p) throws SQLException { throw named(); }
  public SQLXML getSQLXML(int i) throws SQLException { throw out(i); }
  public SQLXML getSQLXML(String p) throws SQLException { throw named(); }
  public String getNString(int i) throws SQLException { throw out(i); }
  public String getNString(String p) throws SQLException { throw named(); }
  public Reader getNCharacterStream(int i) throws SQLException { throw out(i); }
  public Reader getNCharacterStream(String p) throws SQLException { throw named(); }
  public Reader getCharacterStream(int i) throws SQLException { throw out(i); }
  public Reader getCharacterStream(String p) throws SQLException { throw named(); }
  public Object getObject(int i, Map<String, Class<?>> map) throws SQLException { throw out(i); }
  public Object getObject(String p, Map<String, Class<?>> map) throws SQLException { throw named(); }
  public Date getDate(int i, Calendar cal) throws SQLException { throw out(i); }
  public Date getDate(String p, Calendar cal) throws SQLException { throw named(); }
  public Time getTime(int i, Calendar cal) throws SQLException { throw out(i); }
  public Time getTime(String p, Calendar cal) throws SQLException { throw named(); }
  public Timestamp getTimestamp(int i, Calendar cal) throws SQLException { throw out(i); }
  public Timestamp getTimestamp(String p, Calendar cal) throws SQLException { throw named(); }
  public <T> T getObject(int i, Class<T> type) throws SQLException { throw out(i); }
  public <T> T getObject(String p, Class<T> type) throws SQLException { throw named(); }
  @Deprecated
  public BigDecimal getBigDecimal(int i, int scale) throws SQLException { throw out(i); }
  /**
   * Only name-based setters are declared here, and each throws; setting by index is handled by the
   * superclass.
   */
  public void setURL(String p, URL x) throws SQLException { throw named(); }
  public void setNull(String p, int sqlType) throws SQLException { throw named(); }
  public void setBoolean(String p, boolean x) throws SQLException { throw named(); }
  public void setByte(String p, byte x) throws SQLException { throw named(); }
  public void setShort(String p, short x) throws SQLException { throw named(); }
  public void setInt(String p, int x) throws SQLException { throw named(); }
  public void setLong(String p, long x) throws SQLException { throw named(); }
  public void setFloat(String p, float x) throws SQLException { throw named(); }
  public void setDouble(String p, double x) throws SQLException { throw named(); }
  public void setBigDecimal(String p, BigDecimal x) throws SQLException { throw named(); }
  public void setString(String p, String x) throws SQLException { throw named(); }
  public void setBytes(String p, byte[] x) throws SQLException { throw named(); }
  public void setDate(String p, Date x) throws SQLException { throw named(); }
  public void setTime(String p, Time x) throws SQLException { throw named(); }
  public void setTimestamp(String p, Timestamp x) throws SQLException { throw named(); }
  public void setAsciiStream(String p, InputStream x, int length) throws SQLException { throw named(); }
  public void setBinaryStream(String p, InputStream x, int length) throws SQLException { throw named(); }
  public void setObject(String p, Object x, int targetSqlType, int scale) throws SQLException { throw named(); }
  public void setObject(String p, Object x, int targetSqlType) throws SQLException { throw named(); }
  public void setObject(String p, Object x) throws SQLException { throw named(); }
  public void setCharacterStream(String p, Reader x, int length) throws SQLException { throw named(); }
  public void setDate(String p, Date x, Calendar cal) throws SQLException { throw named(); }
  public void setTime(String p, Time x, Calendar cal) throws SQLException { throw named(); }
  public void setTimestamp(String p, Timestamp x, Calendar cal) throws SQLException { throw named(); }
  public void setNull(String p, int sqlType, String typeName) throws SQLException { throw named(); }
  public void setRowId(String p, RowId x) throws SQLException { throw named(); }
  public void setNString(String p, String x) throws SQLException { throw named(); }
  public void setNCharacterStream(String p, Reader x, long length) throws SQLException { throw named(); }
  public void setNClob(String p, NClob x) throws SQLException { throw named(); }
  public void setClob(String p, Reader x, long length) throws SQLException { throw named(); }
  public void setBlob(String p, InputStream x, long length) throws SQLException { throw named(); }
  public void setNClob(String p, Reader x, long length) throws SQLException { throw named(); }
  public void setSQLXML(String p, SQLXML x) throws SQLException { throw named(); }
  public void setBlob(String p, Blob x) throws SQLException { throw named(); }
  public void setClob(String p, Clob x) throws SQLException { throw named(); }
  public void setAsciiStream(String p, InputStream x, long length) throws SQLException { throw named(); }
  public void setBinaryStream(String p, InputStream x, long length) throws SQLException { throw named(); }
  public void setCharacterStream(String p, Reader x, long length) throws SQLException { throw named(); }
  public void setAsciiStream(String p, InputStream x) throws SQLException { throw named(); }
  public void setBinaryStream(String p, InputStream x) throws SQLException { throw named(); }
  public void setCharacterStream(String p, Reader x) throws SQLException { throw named(); }
  public void setNCharacterStream(String p, Reader x) throws SQLException { throw named(); }
  public void setClob(String p, Reader x) throws SQLException { throw named(); }
  public void setBlob(String p, InputStream x) throws SQLException { throw named(); }
  public void setNClob(String p, Reader x) throws SQLException { throw named(); }
}
