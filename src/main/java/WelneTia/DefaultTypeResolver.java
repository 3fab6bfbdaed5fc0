/*
 * Turns a JDBC type code, whose precision and scale may be unknown, into a TypeDescriptor. It
 * fills in a default precision and a signed flag for each type, and it logs the values it was
 * given. A negative precision or scale counts as unknown.
 */
package WelneTia;

import java.sql.Types;

/**
 * Gives each JDBC type its usual precision and scale where they are not known.
 */
public class DefaultTypeResolver implements TypeResolver {
  private final ProviderLogger logger;

  public DefaultTypeResolver(ProviderLogger logger) {
    this.logger = logger;
  }

  /**
   * A negative precision falls back to defaultPrecision and a negative scale to 0, so DECIMAL with
   * precision -1 and scale 2 gives precision 38, scale 2, signed.
   */
  public TypeDescriptor resolve(int dataType, int columnSize, int precision, int scale) throws Exception {
    int defaultPrecision;
    boolean signed = true;
    switch (dataType) {
      case Types.BIT: case Types.BOOLEAN: defaultPrecision = 1; signed = false; break;
      case Types.TINYINT: defaultPrecision = 3; break;
      case Types.SMALLINT: defaultPrecision = 5; break;
      case Types.INTEGER: defaultPrecision = 10; break;
      case Types.BIGINT: defaultPrecision = 19; break;
      case Types.REAL: defaultPrecision = 7; break;
      case Types.FLOAT: case Types.DOUBLE: defaultPrecision = 15; break;
      case Types.DECIMAL: case Types.NUMERIC: defaultPrecision = 38; break;
      case Types.DATE: defaultPrecision = 10; signed = false; break;
      case Types.TIME: defaultPrecision = 8; signed = false; break;
      case Types.TIMESTAMP: defaultPrecision = 23; signed = false; break;
      default:
        // Types not listed, such as VARCHAR, take the column size as precision, or
        // Integer.MAX_VALUE when the size is zero or negative, and count as unsigned.
        defaultPrecision = columnSize > 0 ? columnSize : Integer.MAX_VALUE;
        signed = false;
    }
    // The log shows the precision and scale as passed in, before defaults apply; a null logger
    // skips logging.
    if (logger != null) {
      logger.log(3, LogCategory.METADATA, "Type {0}: precision {1}, scale {2}", dataType, precision, scale);
    }
    return new TypeDescriptor(precision >= 0 ? precision : defaultPrecision, scale >= 0 ? scale : 0, signed);
  }
}
