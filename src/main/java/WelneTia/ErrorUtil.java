package WelneTia;

/**
 * Error helpers for the providers and the connection.
 */
public class ErrorUtil {
  /** The message of an error, or its class name when it has none. */
  public static String describe(Exception e) {
    return e.getMessage() == null ? e.getClass().getName() : e.getMessage();
  }

  public static QueryException wrap(Throwable error) {
    return ExceptionWrapper.wrap(error);
  }
}
