/*
 * Logs trace name and value pairs to the System.Logger named WelneTia.rest, and builds
 * DriverExceptions whose message fills its placeholders from args.
 */
package WelneTia;

/**
 * Tracing and errors of the REST road's handlers.
 */
public class Diagnostics {
  private static final System.Logger logger = System.getLogger("WelneTia.rest");

  public static void trace(String name, String value) {
    logger.log(System.Logger.Level.TRACE, name + ": " + value);
  }

  public static DriverException createException(int code, ErrorCategory category, String pattern, Object[] args) {
    return new DriverException(code, category, new ErrorMessage(pattern, args).toString());
  }
}
