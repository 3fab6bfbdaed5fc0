package WelneTia;

/**
 * An error of a provider's part, named by its source.
 */
public class ProviderException extends QueryException {
  private final String source;

  public ProviderException(String source, String message) {
    super(0, ErrorCategory.DATA_SOURCE, message);
    this.source = source;
  }

  public String getSource() {
    return source;
  }
}
