/*
 * Maps a java.sql.Types code to what metadata reports for it: the Java class name of its values,
 * the JDBC type name, and whether values are signed. Each method falls back to a fixed answer for
 * any code it does not list.
 */
package WelneTia;

import java.sql.JDBCType;
import java.sql.Types;

/**
 * The Java class and name of a JDBC type, as metadata reports them.
 */
final class JdbcTypes {
  /**
   * Any code not listed here, such as VARCHAR, CLOB or OTHER, is reported as java.lang.String.
   */
  static String className(int type) {
    switch (type) {
      case Types.BIT: case Types.BOOLEAN: return "java.lang.Boolean";
      case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: return "java.lang.Integer";
      case Types.BIGINT: return "java.lang.Long";
      case Types.REAL: return "java.lang.Float";
      case Types.FLOAT: case Types.DOUBLE: return "java.lang.Double";
      case Types.DECIMAL: case Types.NUMERIC: return "java.math.BigDecimal";
      case Types.DATE: return "java.sql.Date";
      case Types.TIME: return "java.sql.Time";
      case Types.TIMESTAMP: return "java.sql.Timestamp";
      // "[B" is the JVM class name of byte[].
      case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: return "[B";
      default: return "java.lang.String";
    }
  }

  static String name(int type) {
    try {
      return JDBCType.valueOf(type).getName();
    } catch (IllegalArgumentException e) {
      return "OTHER";
    }
  }

  /**
   * Only numeric types are signed; BIT, BOOLEAN and every non-numeric code give false.
   */
  static boolean isSigned(int type) {
    switch (type) {
      case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT: case Types.REAL: case Types.FLOAT:
      case Types.DOUBLE: case Types.DECIMAL: case Types.NUMERIC: return true;
      default: return false;
    }
  }
}
