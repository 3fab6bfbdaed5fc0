package WelneTia;

/**
 * The precision, scale and sign of a JDBC type.
 */
public class TypeDescriptor {
  public final int precision;
  public final int scale;
  public final boolean signed;

  public TypeDescriptor(int precision, int scale, boolean signed) {
    this.precision = precision;
    this.scale = scale;
    this.signed = signed;
  }
}
