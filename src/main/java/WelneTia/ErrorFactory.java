/*
 * Builds QueryExceptions whose message fills {n} placeholders from the arguments; the shorter
 * overload sets the category to SQL.
 */
package WelneTia;

public class ErrorFactory {
	public static QueryException create(int code, ErrorCategory category, String pattern, Object... args) {
		return new QueryException(code, category, new ErrorMessage(pattern, args).toString());
	}

	public static QueryException create(int code, String pattern, Object... args) {
		return create(code, ErrorCategory.SQL, pattern, args);
	}
}
