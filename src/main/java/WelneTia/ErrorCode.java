package WelneTia;

/**
 * The log categories under the names the connection's callers use.
 */
public final class ErrorCode {
  public static final LogCategory KERBEROS = LogCategory.KERBEROS;

  private ErrorCode() {
  }
}
