package WelneTia;

/**
 * An error in a query: its parsing, its translation or its run.
 */
public class QueryException extends DriverException {

	public QueryException(int code, ErrorCategory category, String message) {
		super(code, category, message, null);
	}

	public QueryException(int code, ErrorCategory category, String message, Throwable cause) {
		super(code, category, message, cause);
	}
}
