package WelneTia;

/**
 * Turns a DriverError into the exception that a handler throws.
 */
public class ErrorTranslator {

  public static FunctionException translate(DriverError error) {
    return new FunctionException(error.getCode(), error.getCategory(), error.getMessage());
  }
}
