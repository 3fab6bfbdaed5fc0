/*
 * Presents a QueryResult as a JDBC cursor that only moves forward and never writes. next advances
 * the underlying result and counts rows. Every typed getter goes through value, which checks that
 * the set is open, that there is a current row and that the 1-based index is in range, and then
 * records wasNull. The getters convert the raw value with the string, number, timestamp and bytes
 * helpers, and each label overload first turns the name into an index with findColumn. next must
 * return true before any getter can read, and every update method and every cursor move other than
 * next throws.
 */
package WelneTia;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Map;

/**
 * A read-only, forward-only result set over a QueryResult: the typed getters convert the values
 * the provider gives (strings, numbers, booleans, dates and times).
 */
public abstract class ResultSetBase implements ResultSet {
  /**
   * The provider's rows, advanced by next and read by column through getValue with a 0-based
   * index.
   */
  private final QueryResult result;
  /**
   * Used only to reach the class factory that builds the metadata.
   */
  private final ConnectionInitializer connection;
  /** The statement that produced this result set; null for one made otherwise. */
  Statement statement;
  /**
   * Set by close and never cleared, so every method that calls checkOpen fails from then on.
   */
  private boolean closed;
  /**
   * Whether the last value read was null; each successful call to value updates it, including the
   * calls getters make internally.
   */
  private boolean wasNull;
  /**
   * Set when next finds no more rows; from then on next returns false without asking the result
   * again.
   */
  private boolean afterLast;
  /**
   * Number of rows next has moved to; it is 0 before the first call, which is how value tells that
   * there is no current row yet.
   */
  private int row;
  /**
   * Kept only to be reported back by getFetchSize.
   */
  private int fetchSize;

  protected ResultSetBase(QueryResult result, ConnectionInitializer connection) {
    this.result = result;
    this.connection = connection;
  }

  /**
   * Guards reads and navigation; SQLState HY010 marks a function sequence error, a call made in
   * the wrong state.
   */
  private void checkOpen() throws SQLException {
    if (closed) {
      throw new SQLException("The result set is closed.", "HY010");
    }
  }

  /**
   * Unlike forwardOnly, this is a SQLFeatureNotSupportedException, the JDBC subclass for optional
   * features that are not offered.
   */
  private static SQLException readOnly() {
    return new SQLFeatureNotSupportedException("The result set is read only.");
  }

  /**
   * A plain SQLException with SQLState HY106, used for each positioning call other than next and
   * for any fetch direction other than forward.
   */
  private static SQLException forwardOnly() {
    return new SQLException("The result set is forward only.", "HY106");
  }

  private static SQLException unsupported(String what) {
    return new SQLFeatureNotSupportedException(what + " values are not supported.");
  }

  /**
   * SQLState 22018 is the standard code for an invalid character value in a cast; the message
   * carries the value in text form.
   */
  private static SQLException cannotConvert(Object value, String type) {
    return new SQLException("The value '" + value + "' cannot be read as " + type + ".", "22018");
  }

  /**
   * If result.next throws, the error is wrapped and afterLast stays false, so a later call asks
   * the result again. With two rows, the first two calls move row to 1 and then 2 and return true;
   * the third sets afterLast and returns false, and so does every call after it.
   */
  public boolean next() throws SQLException {
    checkOpen();
    try {
      if (!afterLast && result.next()) {
        row++;
        return true;
      }
    } catch (Exception e) {
      throw ConnectionHelper.wrapException(e);
    }
    afterLast = true;
    return false;
  }

  /**
   * c is the 1-based JDBC index and is shifted down by one for getValue: with three columns, 1 to
   * 3 are accepted and 0 or 4 fail with 07009. Before the first next (row 0) or after the last
   * row, the call fails with 24000, invalid cursor state. wasNull keeps its old value when a check
   * or the read fails.
   */
  private Object value(int c) throws SQLException {
    checkOpen();
    if (row == 0 || afterLast) {
      throw new SQLException("The result set has no current row.", "24000");
    }
    if (c < 1 || c > result.getSchema().getColumns().length) {
      throw new SQLException("The column index " + c + " is out of range.", "07009");
    }
    try {
      Object v = result.getValue(c - 1);
      wasNull = v == null;
      return v;
    } catch (Exception e) {
      throw ConnectionHelper.wrapException(e);
    }
  }

  /**
   * BigDecimal uses toPlainString, so a value such as 1E+3 reads as 1000 rather than in exponent
   * form. Byte arrays are decoded as UTF-8, any other value uses toString, and null stays null.
   */
  private static String string(Object v) {
    return v == null ? null : v instanceof BigDecimal d ? d.toPlainString() : v instanceof byte[] b ? new String(b, StandardCharsets.UTF_8) : v.toString();
  }

  /**
   * Booleans become 1 or 0, and other values that are not already BigDecimal are parsed from their
   * trimmed text, so ' 42 ' gives 42 while 'abc' fails with 22018. Null is not handled here; every
   * caller checks value(c) for null first, which reads the column a second time.
   */
  private BigDecimal number(int c) throws SQLException {
    Object v = value(c);
    try {
      return v instanceof BigDecimal d ? d : v instanceof Boolean b ? (b ? BigDecimal.ONE : BigDecimal.ZERO) : new BigDecimal(v.toString().trim());
    } catch (NumberFormatException e) {
      throw cannotConvert(v, "a number");
    }
  }

  /**
   * Numbers are true when nonzero, so 0.5 is true and 0 is false. Other values are judged by their
   * text through SettingsUtil.toBoolean with false as the default, and the single letter t in
   * either case also counts as true.
   */
  private static boolean toBoolean(Object v) {
    return v instanceof Boolean b ? b : v instanceof Number n ? n.doubleValue() != 0 : SettingsUtil.toBoolean(string(v), false) || "t".equalsIgnoreCase(string(v));
  }

  /**
   * A byte array is returned as the same array, not a copy; other values give the UTF-8 bytes of
   * their string form.
   */
  private static byte[] bytes(Object v) {
    return v == null ? null : v instanceof byte[] b ? b : string(v).getBytes(StandardCharsets.UTF_8);
  }

  /**
   * A Date becomes midnight of that day and a Time is placed on the epoch day. Text has T turned
   * into a space so that ISO-style date-times parse, and then its length picks the parser: exactly
   * 10 characters is read as a date at midnight, 8 or fewer as a time of day such as hh:mm:ss, and
   * anything else must fit the Timestamp.valueOf pattern yyyy-mm-dd hh:mm:ss with an optional
   * fraction. Any parse failure becomes error 22018, and callers rule out null before calling.
   */
  private Timestamp timestamp(int c) throws SQLException {
    Object v = value(c);
    if (v instanceof Timestamp t) {
      return t;
    }
    if (v instanceof Date d) {
      return Timestamp.valueOf(d.toLocalDate().atStartOfDay());
    }
    if (v instanceof Time t) {
      return Timestamp.valueOf(t.toLocalTime().atDate(LocalDate.EPOCH));
    }
    String s = string(v).trim().replace('T', ' ');
    try {
      return s.length() == 10 ? Timestamp.valueOf(LocalDate.parse(s).atStartOfDay())
          : s.length() <= 8 ? Timestamp.valueOf(LocalTime.parse(s).atDate(LocalDate.EPOCH)) : Timestamp.valueOf(s);
    } catch (RuntimeException e) {
      throw cannotConvert(v, "a date or time");
    }
  }

  /** The instant of a local date-time in the calendar's time zone. */
  private static Timestamp inZone(Timestamp local, Calendar cal) {
    // A null timestamp or calendar returns the input unchanged.
    if (local == null || cal == null) {
      return local;
    }
    // Keeps the wall-clock fields and reads them in the calendar's zone, so 10:00 with a calendar
    // at UTC+2 becomes the instant 08:00 UTC.
    return Timestamp.from(local.toLocalDateTime().atZone(cal.getTimeZone().toZoneId()).toInstant());
  }

  /**
   * Null passes through as null; malformed text fails with 22018.
   */
  private static URL url(String s) throws SQLException {
    try {
      return s == null ? null : new URL(s);
    } catch (MalformedURLException e) {
      throw cannotConvert(s, "a URL");
    }
  }

  /**
   * The raw value is read first, so null, or a value already of the requested type, is returned as
   * it is. Otherwise the matching typed getter converts it, which reads the column again. The
   * java.time types are built from getDate, getTime and getTimestamp, which cannot return null
   * here because the value was already checked. Any other target type fails with 22018.
   */
  private <T> T convert(int c, Class<T> type) throws SQLException {
    Object v = value(c);
    Object r;
    if (v == null || type.isInstance(v)) r = v;
    else if (type == String.class) r = getString(c);
    else if (type == Integer.class) r = getInt(c);
    else if (type == Long.class) r = getLong(c);
    else if (type == Short.class) r = getShort(c);
    else if (type == Byte.class) r = getByte(c);
    else if (type == Double.class) r = getDouble(c);
    else if (type == Float.class) r = getFloat(c);
    else if (type == BigDecimal.class) r = getBigDecimal(c);
    else if (type == Boolean.class) r = getBoolean(c);
    else if (type == Date.class) r = getDate(c);
    else if (type == Time.class) r = getTime(c);
    else if (type == Timestamp.class) r = getTimestamp(c);
    else if (type == LocalDate.class) r = getDate(c).toLocalDate();
    else if (type == LocalTime.class) r = getTime(c).toLocalTime();
    else if (type == LocalDateTime.class) r = getTimestamp(c).toLocalDateTime();
    else if (type == byte[].class) r = getBytes(c);
    else throw cannotConvert(v, type.getName());
    // Each branch yields an instance of the requested class or the boxed form matching it, so the
    // cast succeeds for the listed types.
    return type.cast(r);
  }

  /**
   * Reflects the last value read, including reads made inside other getters: getInt on a null
   * column returns 0 and leaves this true.
   */
  public boolean wasNull() throws SQLException {
    return wasNull;
  }

  /**
   * Each label overload resolves the name with findColumn, which returns a 1-based index or throws
   * 42S22, and then calls the index overload.
   */
  public String getString(int c) throws SQLException { return string(value(c)); }
  public String getString(String label) throws SQLException { return getString(findColumn(label)); }
  public boolean getBoolean(int c) throws SQLException { return toBoolean(value(c)); }
  public boolean getBoolean(String label) throws SQLException { return getBoolean(findColumn(label)); }
  /**
   * Primitive getters return 0 for SQL NULL, as JDBC requires, and narrow through BigDecimal,
   * which drops any fraction and keeps the low-order bits: 3.9 gives 3, and 300 read as a byte
   * gives 44.
   */
  public byte getByte(int c) throws SQLException { return value(c) == null ? 0 : number(c).byteValue(); }
  public byte getByte(String label) throws SQLException { return getByte(findColumn(label)); }
  public short getShort(int c) throws SQLException { return value(c) == null ? 0 : number(c).shortValue(); }
  public short getShort(String label) throws SQLException { return getShort(findColumn(label)); }
  public int getInt(int c) throws SQLException { return value(c) == null ? 0 : number(c).intValue(); }
  public int getInt(String label) throws SQLException { return getInt(findColumn(label)); }
  public long getLong(int c) throws SQLException { return value(c) == null ? 0 : number(c).longValue(); }
  public long getLong(String label) throws SQLException { return getLong(findColumn(label)); }
  public float getFloat(int c) throws SQLException { return value(c) == null ? 0 : number(c).floatValue(); }
  public float getFloat(String label) throws SQLException { return getFloat(findColumn(label)); }
  public double getDouble(int c) throws SQLException { return value(c) == null ? 0 : number(c).doubleValue(); }
  public double getDouble(String label) throws SQLException { return getDouble(findColumn(label)); }
  /**
   * Unlike the primitive getters, this returns null for SQL NULL.
   */
  public BigDecimal getBigDecimal(int c) throws SQLException { return value(c) == null ? null : number(c); }
  public BigDecimal getBigDecimal(String label) throws SQLException { return getBigDecimal(findColumn(label)); }
  public byte[] getBytes(int c) throws SQLException { return bytes(value(c)); }
  public byte[] getBytes(String label) throws SQLException { return getBytes(findColumn(label)); }
  /**
   * Only the date part of the timestamp's local fields is kept, so a time of 23:30 stays on its
   * own day.
   */
  public Date getDate(int c) throws SQLException { return value(c) == null ? null : Date.valueOf(timestamp(c).toLocalDateTime().toLocalDate()); }
  public Date getDate(String label) throws SQLException { return getDate(findColumn(label)); }
  /**
   * The date part is dropped and only the time of day is kept.
   */
  public Time getTime(int c) throws SQLException { return value(c) == null ? null : Time.valueOf(timestamp(c).toLocalDateTime().toLocalTime()); }
  public Time getTime(String label) throws SQLException { return getTime(findColumn(label)); }
  public Timestamp getTimestamp(int c) throws SQLException { return value(c) == null ? null : timestamp(c); }
  public Timestamp getTimestamp(String label) throws SQLException { return getTimestamp(findColumn(label)); }
  /**
   * Returns the provider's object without conversion, so its class is whatever QueryResult
   * supplies.
   */
  public Object getObject(int c) throws SQLException { return value(c); }
  public Object getObject(String label) throws SQLException { return getObject(findColumn(label)); }
  /**
   * The national-character variants behave exactly like their plain counterparts.
   */
  public String getNString(int c) throws SQLException { return getString(c); }
  public String getNString(String label) throws SQLException { return getNString(findColumn(label)); }
  /**
   * The column is read twice, once to test for null and once to get the text.
   */
  public Reader getCharacterStream(int c) throws SQLException { return getString(c) == null ? null : new StringReader(getString(c)); }
  public Reader getCharacterStream(String label) throws SQLException { return getCharacterStream(findColumn(label)); }
  public Reader getNCharacterStream(int c) throws SQLException { return getCharacterStream(c); }
  public Reader getNCharacterStream(String label) throws SQLException { return getNCharacterStream(findColumn(label)); }
  /**
   * The stream holds the UTF-8 bytes of text values or the array of binary ones; getBinaryStream
   * returns the same thing.
   */
  public InputStream getAsciiStream(int c) throws SQLException { return bytes(value(c)) == null ? null : new ByteArrayInputStream(bytes(value(c))); }
  public InputStream getAsciiStream(String label) throws SQLException { return getAsciiStream(findColumn(label)); }
  public InputStream getBinaryStream(int c) throws SQLException { return getAsciiStream(c); }
  public InputStream getBinaryStream(String label) throws SQLException { return getBinaryStream(findColumn(label)); }
  /**
   * Parses the column's string form; null stays null.
   */
  public URL getURL(int c) throws SQLException { return url(getString(c)); }
  public URL getURL(String label) throws SQLException { return getURL(findColumn(label)); }
  /**
   * The stored date is taken as midnight in the calendar's zone, and that instant becomes the
   * returned Date; with a null calendar, Timestamp.valueOf applies the default zone.
   */
  public Date getDate(int c, Calendar cal) throws SQLException { return getDate(c) == null ? null : new Date(inZone(Timestamp.valueOf(getDate(c).toLocalDate().atStartOfDay()), cal).getTime()); }
  public Date getDate(String label, Calendar cal) throws SQLException { return getDate(findColumn(label), cal); }
  /**
   * Works like the Date overload, with the time placed on the epoch day before it is read in the
   * calendar's zone.
   */
  public Time getTime(int c, Calendar cal) throws SQLException { return getTime(c) == null ? null : new Time(inZone(Timestamp.valueOf(getTime(c).toLocalTime().atDate(LocalDate.EPOCH)), cal).getTime()); }
  public Time getTime(String label, Calendar cal) throws SQLException { return getTime(findColumn(label), cal); }
  /**
   * The timestamp's wall-clock fields are read in the calendar's zone; null stays null.
   */
  public Timestamp getTimestamp(int c, Calendar cal) throws SQLException { return inZone(getTimestamp(c), cal); }
  public Timestamp getTimestamp(String label, Calendar cal) throws SQLException { return getTimestamp(findColumn(label), cal); }
  /**
   * Rounds half up to the given scale: 2.345 with scale 2 gives 2.35, and a negative scale rounds
   * to tens or more.
   */
  @Deprecated
  public BigDecimal getBigDecimal(int c, int scale) throws SQLException { return getBigDecimal(c) == null ? null : getBigDecimal(c).setScale(scale, RoundingMode.HALF_UP); }
  @Deprecated
  public BigDecimal getBigDecimal(String label, int scale) throws SQLException { return getBigDecimal(findColumn(label), scale); }
  /**
   * The type map is not consulted, so this returns the same as getObject(c).
   */
  public Object getObject(int c, Map<String, Class<?>> map) throws SQLException { return getObject(c); }
  public Object getObject(String label, Map<String, Class<?>> map) throws SQLException { return getObject(findColumn(label), map); }
  /**
   * Delegates to convert, which returns null for SQL NULL even when a boxed numeric type is
   * requested.
   */
  public <T> T getObject(int c, Class<T> type) throws SQLException { return convert(c, type); }
  public <T> T getObject(String label, Class<T> type) throws SQLException { return getObject(findColumn(label), type); }
  /**
   * These types throw a SQLFeatureNotSupportedException naming the type, without checking whether
   * the set is open or the column exists.
   */
  public Ref getRef(int c) throws SQLException { throw unsupported("Ref"); }
  public Ref getRef(String label) throws SQLException { throw unsupported("Ref"); }
  public Blob getBlob(int c) throws SQLException { throw unsupported("Blob"); }
  public Blob getBlob(String label) throws SQLException { throw unsupported("Blob"); }
  public Clob getClob(int c) throws SQLException { throw unsupported("Clob"); }
  public Clob getClob(String label) throws SQLException { throw unsupported("Clob"); }
  public Array getArray(int c) throws SQLException { throw unsupported("Array"); }
  public Array getArray(String label) throws SQLException { throw unsupported("Array"); }
  public RowId getRowId(int c) throws SQLException { throw unsupported("RowId"); }
  public RowId getRowId(String label) throws SQLException { throw unsupported("RowId"); }
  public NClob getNClob(int c) throws SQLException { throw unsupported("NClob"); }
  public NClob getNClob(String label) throws SQLException { throw unsupported("NClob"); }
  public SQLXML getSQLXML(int c) throws SQLException { throw unsupported("SQLXML"); }
  public SQLXML getSQLXML(String label) throws SQLException { throw unsupported("SQLXML"); }
  @Deprecated
  public InputStream getUnicodeStream(int c) throws SQLException { throw unsupported("Unicode stream"); }
  @Deprecated
  public InputStream getUnicodeStream(String label) throws SQLException { throw unsupported("Unicode stream"); }

  /**
   * The name match ignores case and takes the first matching column, so with columns named ID and
   * id, a lookup of id resolves to the first. The schema's 0-based position is turned into the
   * 1-based JDBC index, and a missing name throws 42S22 instead of returning the schema's -1.
   */
  public int findColumn(String label) throws SQLException {
    checkOpen();
    int i = result.getSchema().findColumn(label);
    if (i < 0) {
      throw new SQLException("The column '" + label + "' is not in the result set.", "42S22");
    }
    return i + 1;
  }

  /**
   * Built through the connection's class factory from the result's schema, passed both as its
   * column array and as the schema itself; it fails once the set is closed.
   */
  public ResultSetMetaData getMetaData() throws SQLException {
    checkOpen();
    return connection.getClassFactory().createResultSetMetaData(connection, result.getSchema().getColumns(), result.getSchema());
  }

  /**
   * A second call returns at once. closed is set before result.close, so even if that close
   * throws, the set counts as closed and a retry does nothing. The owning statement is closed only
   * when closeOnCompletion was requested on it, and only after the result closed without error.
   */
  public void close() throws SQLException {
    if (closed) {
      return;
    }
    closed = true;
    try {
      result.close();
    } catch (Exception e) {
      throw ConnectionHelper.wrapException(e);
    }
    if (statement != null && statement.isCloseOnCompletion()) {
      statement.close();
    }
  }

  /**
   * Does not call checkOpen, so it can be asked after close.
   */
  public boolean isClosed() {
    return closed;
  }

  /**
   * May be null when no statement was attached; it also works after close.
   */
  public Statement getStatement() throws SQLException {
    return statement;
  }

  /**
   * An empty result, after next has returned false, is neither before the first row nor after the
   * last, because row stays 0.
   */
  public boolean isBeforeFirst() throws SQLException {
    checkOpen();
    return row == 0 && !afterLast;
  }

  /**
   * Requires at least one row to have been read, so an empty result never reports after-last.
   */
  public boolean isAfterLast() throws SQLException {
    checkOpen();
    return afterLast && row > 0;
  }

  /**
   * True only while on the first row, until next moves past it.
   */
  public boolean isFirst() throws SQLException {
    checkOpen();
    return row == 1 && !afterLast;
  }

  /** Whether a row follows is only known by reading it. */
  public boolean isLast() throws SQLException {
    // Always throws, whatever the position and even after close.
    throw new SQLFeatureNotSupportedException("isLast is not supported on a forward-only result set.");
  }

  /**
   * Returns 0 after the last row, since there is no current row, even though row keeps its count.
   */
  public int getRow() throws SQLException {
    checkOpen();
    return afterLast ? 0 : row;
  }

  /**
   * Only FETCH_FORWARD is accepted, and it changes nothing; any other direction fails with HY106.
   */
  public void setFetchDirection(int direction) throws SQLException {
    if (direction != FETCH_FORWARD) {
      throw forwardOnly();
    }
  }

  public int getFetchDirection() throws SQLException {
    return FETCH_FORWARD;
  }

  /** A hint; the rows per round trip are the connection's PageSize. */
  public void setFetchSize(int rows) throws SQLException {
    // Any value, including a negative one, is stored as given and has no effect on reading.
    fetchSize = rows;
  }

  public int getFetchSize() throws SQLException {
    return fetchSize;
  }

  public int getType() throws SQLException {
    return TYPE_FORWARD_ONLY;
  }

  public int getConcurrency() throws SQLException {
    return CONCUR_READ_ONLY;
  }

  public int getHoldability() throws SQLException {
    return HOLD_CURSORS_OVER_COMMIT;
  }

  public String getCursorName() throws SQLException {
    throw new SQLFeatureNotSupportedException("Named cursors are not supported.");
  }

  /**
   * No row can change through this set, so each of these reports false.
   */
  public boolean rowUpdated() throws SQLException {
    return false;
  }

  public boolean rowInserted() throws SQLException {
    return false;
  }

  public boolean rowDeleted() throws SQLException {
    return false;
  }

  /**
   * No warnings are collected, so clearWarnings has nothing to clear.
   */
  public SQLWarning getWarnings() throws SQLException {
    return null;
  }

  public void clearWarnings() throws SQLException {
  }

  /**
   * Delegates to ConnectionHelper.unwrapSelf; isWrapperFor answers true for any interface or class
   * this object is an instance of.
   */
  public <T> T unwrap(Class<T> iface) throws SQLException {
    return ConnectionHelper.unwrapSelf(this, iface);
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }

  /**
   * Every update method fails with the read-only SQLFeatureNotSupportedException, without checking
   * the column or whether the set is open.
   */
  public void updateNull(int c) throws SQLException { throw readOnly(); }
  public void updateNull(String c) throws SQLException { throw readOnly(); }
  public void updateBoolean(int c, boolean x) throws SQLException { throw readOnly(); }
  public void updateBoolean(String c, boolean x) throws SQLException { throw readOnly(); }
  public void updateByte(int c, byte x) throws SQLException { throw readOnly(); }
  public void updateByte(String c, byte x) throws SQLException { throw readOnly(); }
  public void updateShort(int c, short x) throws SQLException { throw readOnly(); }
  public void updateShort(String c, short x) throws SQLException { throw readOnly(); }
  public void updateInt(int c, int x) throws SQLException { throw readOnly(); }
  public void updateInt(String c, int x) throws SQLException { throw readOnly(); }
  public void updateLong(int c, long x) throws SQLException { throw readOnly(); }
  public void updateLong(String c, long x) throws SQLException { throw readOnly(); }
  public void updateFloat(int c, float x) throws SQLException { throw readOnly(); }
  public void updateFloat(String c, float x) throws SQLException { throw readOnly(); }
  public void updateDouble(int c, double x) throws SQLException { throw readOnly(); }
  public void updateDouble(String c, double x) throws SQLException { throw readOnly(); }
  public void updateBigDecimal(int c, BigDecimal x) throws SQLException { throw readOnly(); }
  public void updateBigDecimal(String c, BigDecimal x) throws SQLException { throw readOnly(); }
  public void updateString(int c, String x) throws SQLException { throw readOnly(); }
  public void updateString(String c, String x) throws SQLException { throw readOnly(); }
  public void updateBytes(int c, byte[] x) throws SQLException { throw readOnly(); }
  public void updateBytes(String c, byte[] x) throws SQLException { throw readOnly(); }
  public void updateDate(int c, Date x) throws SQLException { throw readOnly(); }
  public void updateDate(String c, Date x) throws SQLException { throw readOnly(); }
  public void updateTime(int c, Time x) throws SQLException { throw readOnly(); }
  public void updateTime(String c, Time x) throws SQLException { throw readOnly(); }
  public void updateTimestamp(int c, Timestamp x) throws SQLException { throw readOnly(); }
  public void updateTimestamp(String c, Timestamp x) throws SQLException { throw readOnly(); }
  public void updateAsciiStream(int c, InputStream x, int length) throws SQLException { throw readOnly(); }
  public void updateAsciiStream(String c, InputStream x, int length) throws SQLException { throw readOnly(); }
  public void updateBinaryStream(int c, InputStream x, int length) throws SQLException { throw readOnly(); }
  public void updateBinaryStream(String c, InputStream x, int length) throws SQLException { throw readOnly(); }
  public void updateCharacterStream(int c, Reader x, int length) throws SQLException { throw readOnly(); }
  public void updateCharacterStream(String c, Reader x, int length) throws SQLException { throw readOnly(); }
  public void updateObject(int c, Object x, int scaleOrLength) throws SQLException { throw readOnly(); }
  public void updateObject(String c, Object x, int scaleOrLength) throws SQLException { throw readOnly(); }
  public void updateObject(int c, Object x) throws SQLException { throw readOnly(); }
  public void updateObject(String c, Object x) throws SQLException { throw readOnly(); }
  public void updateRef(int c, Ref x) throws SQLException { throw readOnly(); }
  public void updateRef(String c, Ref x) throws SQLException { throw readOnly(); }
  public void updateBlob(int c, Blob x) throws SQLException { throw readOnly(); }
  public void updateBlob(String c, Blob x) throws SQLException { throw readOnly(); }
  public void updateClob(int c, Clob x) throws SQLException { throw readOnly(); }
  public void updateClob(String c, Clob x) throws SQLException { throw readOnly(); }
  public void updateArray(int c, Array x) throws SQLException { throw readOnly(); }
  public void updateArray(String c, Array x) throws SQLException { throw readOnly(); }
  public void updateRowId(int c, RowId x) throws SQLException { throw readOnly(); }
  public void updateRowId(String c, RowId x) throws SQLException { throw readOnly(); }
  public void updateNString(int c, String x) throws SQLException { throw readOnly(); }
  public void updateNString(String c, String x) throws SQLException { throw readOnly(); }
  public void updateNClob(int c, NClob x) throws SQLException { throw readOnly(); }
  public void updateNClob(String c, NClob x) throws SQLException { throw readOnly(); }
  public void updateSQLXML(int c, SQLXML x) throws SQLException { throw readOnly(); }
  public void updateSQLXML(String c, SQLXML x) throws SQLException { throw readOnly(); }
  public void updateNCharacterStream(int c, Reader x, long length) throws SQLException { throw readOnly(); }
  public void updateNCharacterStream(String c, Reader x, long length) throws SQLException { throw readOnly(); }
  public void updateAsciiStream(int c, InputStream x, long length) throws SQLException { throw readOnly(); }
  public void updateAsciiStream(String c, InputStream x, long length) throws SQLException { throw readOnly(); }
  public void updateBinaryStream(int c, InputStream x, long length) throws SQLException { throw readOnly(); }
  public void updateBinaryStream(String c, InputStream x, long length) throws SQLException { throw readOnly(); }
  public void updateCharacterStream(int c, Reader x, long length) throws SQLException { throw readOnly(); }
  public void updateCharacterStream(String c, Reader x, long length) throws SQLException { throw readOnly(); }
  public void updateBlob(int c, InputStream x, long length) throws SQLException { throw readOnly(); }
  public void updateBlob(String c, InputStream x, long length) throws SQLException { throw readOnly(); }
  public void updateClob(int c, Reader x, long length) throws SQLException { throw readOnly(); }
  public void updateClob(String c, Reader x, long length) throws SQLException { throw readOnly(); }
  public void updateNClob(int c, Reader x, long length) throws SQLException { throw readOnly(); }
  public void updateNClob(String c, Reader x, long length) throws SQLException { throw readOnly(); }
  public void updateNCharacterStream(int c, Reader x) throws SQLException { throw readOnly(); }
  public void updateNCharacterStream(String c, Reader x) throws SQLException { throw readOnly(); }
  public void updateAsciiStream(int c, InputStream x) throws SQLException { throw readOnly(); }
  public void updateAsciiStream(String c, InputStream x) throws SQLException { throw readOnly(); }
  public void updateBinaryStream(int c, InputStream x) throws SQLException { throw readOnly(); }
  public void updateBinaryStream(String c, InputStream x) throws SQLException { throw readOnly(); }
  public void updateCharacterStream(int c, Reader x) throws SQLException { throw readOnly(); }
  public void updateCharacterStream(String c, Reader x) throws SQLException { throw readOnly(); }
  public void updateBlob(int c, InputStream x) throws SQLException { throw readOnly(); }
  public void updateBlob(String c, InputStream x) throws SQLException { throw readOnly(); }
  public void updateClob(int c, Reader x) throws SQLException { throw readOnly(); }
  public void updateClob(String c, Reader x) throws SQLException { throw readOnly(); }
  public void updateNClob(int c, Reader x) throws SQLException { throw readOnly(); }
  public void updateNClob(String c, Reader x) throws SQLException { throw readOnly(); }
  /**
   * The row-editing operations fail in the same way.
   */
  public void insertRow() throws SQLException { throw readOnly(); }
  public void updateRow() throws SQLException { throw readOnly(); }
  public void deleteRow() throws SQLException { throw readOnly(); }
  public void refreshRow() throws SQLException { throw readOnly(); }
  public void cancelRowUpdates() throws SQLException { throw readOnly(); }
  public void moveToInsertRow() throws SQLException { throw readOnly(); }
  public void moveToCurrentRow() throws SQLException { throw readOnly(); }
  /**
   * Every cursor move other than next fails with HY106, a plain SQLException rather than a
   * feature-not-supported one.
   */
  public boolean absolute(int row) throws SQLException { throw forwardOnly(); }
  public boolean relative(int rows) throws SQLException { throw forwardOnly(); }
  public boolean previous() throws SQLException { throw forwardOnly(); }
  public boolean first() throws SQLException { throw forwardOnly(); }
  public boolean last() throws SQLException { throw forwardOnly(); }
  public void beforeFirst() throws SQLException { throw forwardOnly(); }
  public void afterLast() throws SQLException { throw forwardOnly(); }
}
