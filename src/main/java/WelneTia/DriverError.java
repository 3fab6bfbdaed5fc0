/*
 * Holds an immutable code, message and category made by the nested Builder. The private
 * constructor makes build() the only way to create one. The message is formatted from a pattern
 * and arguments through ErrorMessages.
 */
package WelneTia;

/**
 * The code, text and category of an error, built step by step and thrown through ErrorTranslator.
 */
public class DriverError {
  private final int code;
  private final String message;
  private final ErrorCategory category;

  private DriverError(int code, String message, ErrorCategory category) {
    this.code = code;
    this.message = message;
    this.category = category;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public ErrorCategory getCategory() {
    return category;
  }

  public static class Builder {
    private int code;
    private String message;
    private ErrorCategory category;

    public Builder code(int code) {
      this.code = code;
      return this;
    }

    public Builder message(ErrorMessages resources, String pattern, Object... args) {
      this.message = resources.format(pattern, args);
      return this;
    }

    public Builder category(ErrorCategory category) {
      this.category = category;
      return this;
    }

    /**
     * Fields that were never set keep their defaults: code 0, a null message and a null category.
     */
    public DriverError build() {
      return new DriverError(code, message, category);
    }
  }
}
