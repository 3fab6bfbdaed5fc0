package WelneTia;

/**
 * An error raised while a handler reads its settings (ConnectionConfigurer).
 */
public class FunctionException extends DriverException {

  public FunctionException(int code, ErrorCategory category, String message) {
    super(code, category, message);
  }
}
