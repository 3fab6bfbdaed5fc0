package WelneTia;

/**
 * Completes what is known of a column's type: -1 for a size, precision or scale not known.
 */
public interface TypeResolver {
  TypeDescriptor resolve(int dataType, int columnSize, int precision, int scale) throws Exception;
}
