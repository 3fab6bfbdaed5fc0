/*
 * Returns a QueryException unchanged and wraps any other Throwable with code 0 in the SQL
 * category.
 */
package WelneTia;

public class ExceptionWrapper {
	public static QueryException wrap(Throwable error) {
		if (error instanceof QueryException) {
			return (QueryException) error;
		}
		return new QueryException(0, ErrorCategory.SQL, error.getMessage() == null ? error.toString() : error.getMessage(), error);
	}
}
