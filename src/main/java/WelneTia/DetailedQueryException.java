/*
 * A QueryException with the fixed code 393220 in the SQL category, whose detail is attached
 * afterwards through the chainable withDetail.
 */
package WelneTia;

public class DetailedQueryException extends QueryException {
	private ErrorDetail detail;

	public DetailedQueryException(ErrorMessage message) {
		super(393220, ErrorCategory.SQL, message.toString());
	}

	public DetailedQueryException withDetail(ErrorDetail detail) {
		this.detail = detail;
		return this;
	}

	public ErrorDetail getDetail() {
		return detail;
	}
}
