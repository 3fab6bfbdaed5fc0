/*
 * Answers JDBC parameter metadata from a list of parameters and a source that gives their count.
 * Indexes are 1-based and checked against the count, not against the list. A position past the end
 * of the list is a parameter that is not set yet, and it is described as a VARCHAR in parameter.
 * Type name, class name and signedness all derive from getParameterType.
 */
package WelneTia;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * The `?` parameters of a statement: a parameter not set yet is a VARCHAR in parameter.
 */
public abstract class ParameterMetaDataBase implements ParameterMetaData {
  private final List<Parameter> parameters;
  private final ParameterSource source;

  protected ParameterMetaDataBase(List<Parameter> parameters, ParameterSource source) {
    this.parameters = parameters;
    this.source = source;
  }

  protected ParameterMetaDataBase(ParameterDescriptor descriptor) {
    // The descriptor supplies both the list and the count.
    this(descriptor.getParameters(), descriptor);
  }

  private Parameter parameter(int i) throws SQLException {
    if (i < 1 || i > source.getParameterCount()) {
      // 07009 is the SQLState for an invalid descriptor index; e.g. with 3 parameters, index 0 or
      // 4 fails here.
      throw new SQLException("The parameter index " + i + " is out of range.", "07009");
    }
    // The count can be larger than the list: with a count of 3 and two parameters set, index 3
    // gives null.
    return i <= parameters.size() ? parameters.get(i - 1) : null;
  }

  public int getParameterCount() { return source.getParameterCount(); }
  /**
   * These methods call parameter(i) only for its range check, so a bad index throws even though
   * the answer is fixed.
   */
  public int isNullable(int i) throws SQLException { parameter(i); return parameterNullableUnknown; }
  public boolean isSigned(int i) throws SQLException { return JdbcTypes.isSigned(getParameterType(i)); }
  public int getPrecision(int i) throws SQLException { parameter(i); return 0; }
  public int getScale(int i) throws SQLException { parameter(i); return 0; }
  /**
   * An unset parameter gives VARCHAR, so its name is "VARCHAR", its class java.lang.String, and it
   * is unsigned.
   */
  public int getParameterType(int i) throws SQLException { Parameter p = parameter(i); return p == null ? Types.VARCHAR : p.sqlType; }
  public String getParameterTypeName(int i) throws SQLException { return JdbcTypes.name(getParameterType(i)); }
  public String getParameterClassName(int i) throws SQLException { return JdbcTypes.className(getParameterType(i)); }
  public int getParameterMode(int i) throws SQLException { Parameter p = parameter(i); return p == null ? parameterModeIn : p.mode; }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    return ConnectionHelper.unwrapSelf(this, iface);
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }
}
