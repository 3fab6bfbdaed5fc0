/*
 * Maps a catalog type name to a java.sql.Types constant by matching its lower-cased form, so
 * "dateTime" and "DATETIME" both give TIMESTAMP.
 */
package WelneTia;

import java.sql.Types;
import java.util.Locale;

/**
 * MarkLogic scalar type names (as the server's catalog gives them) to JDBC types.
 */
public class TypeMapper {
  public static int toSqlType(String typeName) {
    // Null is treated as the empty string and falls to VARCHAR, as does any unlisted name such as
    // anyURI; unsigned names share their signed type.
    switch (typeName == null ? "" : typeName.toLowerCase(Locale.ROOT)) {
      case "boolean": return Types.BOOLEAN;
      case "byte": case "unsignedbyte": return Types.TINYINT;
      case "short": case "unsignedshort": return Types.SMALLINT;
      case "int": case "integer": case "unsignedint": return Types.INTEGER;
      case "long": case "unsignedlong": return Types.BIGINT;
      case "decimal": return Types.DECIMAL;
      case "float": return Types.REAL;
      case "double": return Types.DOUBLE;
      case "date": return Types.DATE;
      case "time": return Types.TIME;
      case "datetime": return Types.TIMESTAMP;
      case "hexbinary": case "base64binary": return Types.VARBINARY;
      default: return Types.VARCHAR;
    }
  }
}
