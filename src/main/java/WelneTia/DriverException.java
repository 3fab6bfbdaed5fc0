package WelneTia;

/**
 * An error of the driver, with its code and category; the base of the engine's errors.
 */
public class DriverException extends Exception {
	private final int code;
	private final ErrorCategory category;

	public DriverException(int code, ErrorCategory category, String message) {
		this(code, category, message, null);
	}

	public DriverException(int code, ErrorCategory category, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
		this.category = category;
	}

	public int getCode() {
		return code;
	}

	public ErrorCategory getCategory() {
		return category;
	}
}
