/*
 * Parses the SQL text once, at construction, and keeps the resulting statement.
 */
package WelneTia;

public class ParsedQuery {
	private final SqlStatement statement;

	public ParsedQuery(SqlText sql, int flags) throws QueryException {
		statement = SqlStatement.parse(sql.toString());
	}

	public SqlStatement getStatement() {
		return statement;
	}
}
