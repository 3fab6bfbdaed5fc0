package WelneTia;

/**
 * The message texts of the REST road's errors: a pattern with {0}, {1}... filled from the arguments.
 */
public class ErrorMessages {
  public static final ErrorMessages resources = new ErrorMessages();

  public String format(String pattern, Object... args) {
    return new ErrorMessage(pattern, args).toString();
  }

  /** An error in a connection setting's value. */
  public static FunctionException create(int code, String pattern, Object[] args) {
    return new FunctionException(code, ErrorCategory.DATA_SOURCE, resources.format(pattern, args));
  }
}
