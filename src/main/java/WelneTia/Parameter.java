package WelneTia;

import java.sql.ParameterMetaData;

/**
 * A statement parameter: its value, JDBC type and mode (in, out, in/out).
 */
public class Parameter {
  final Object value;
  final int sqlType;
  final int mode;

  public Parameter(Object value, int sqlType, int mode) {
    this.value = value;
    this.sqlType = sqlType;
    this.mode = mode;
  }

  public Parameter(Object value, int sqlType) {
    this(value, sqlType, ParameterMetaData.parameterModeIn);
  }

  public Object getValue() {
    return value;
  }
}
