/*
 * Checks SqlStatement parsing in three ways. Syntax errors must give a position, the nearby token
 * and what was expected. A non-SELECT statement must keep its type, raw text and count of ?
 * markers. Parsed SELECTs with bound parameters, printed through SQLiteFilter, must run on a
 * PostgreSQL server reached over JDBC, and that test is skipped when no connection opens. Each
 * test builds its own statement and filter, so no state passes between tests.
 */
package WelneTia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class SqlStatementTest {

	@Test
	void syntaxErrorsNameWhatWasExpected() {
		// Each row pairs input SQL with its exact message. Positions count from 1: in "SELECT FROM
		// customers" the word FROM begins at index 7, so the message gives position 8. "SELECT
		// name FROM" is 16 characters long, so the end of the statement is position 17.
		String[][] cases = {
				{ "SELECT FROM customers", "Syntax error at position 8 near \"FROM\": expected an expression." },
				{ "SELECT name FROM", "Syntax error at position 17 near the end of the statement: expected a table name." },
				{ "SELECT count(name FROM customers", "Syntax error at position 19 near \"FROM\": expected \")\"." },
				{ "SELECT name FROM customers c d", "Syntax error at position 30 near \"d\": expected the end of the statement." },
				{ "SELECT name FROM a JOIN b", "Syntax error at position 26 near the end of the statement: expected ON." },
				{ "SELECT name FROM a WHERE name = 'x", "Syntax error at position 33 near \"'\": expected a valid token." },
				{ "SELECT name FROM a LIMIT x", "Syntax error at position 26 near \"x\": expected a number." } };
		for (String[] c : cases) {
			// The third argument names the failing SQL when no exception is thrown.
			QueryException error = assertThrows(QueryException.class, () -> SqlStatement.parse(c[0]), c[0]);
			assertEquals(c[1], error.getMessage());
			assertEquals(ErrorCategory.SQL, error.getCategory());
		}
	}

	@Test
	void otherStatementsKeepTypeTextAndParameters() throws QueryException {
		// Only two of the three question marks count, because the one inside the quoted string '?'
		// is text and not a parameter.
		SqlStatement statement = SqlStatement.parse("update t set a = ? where b = '?' and c = ?");
		assertEquals(StatementType.UPDATE, statement.getType());
		assertEquals(2, statement.getParameterCount());
		// The lower-case source text comes back exactly as it was given.
		assertEquals("update t set a = ? where b = '?' and c = ?", statement.getSql());
	}

	@Test
	void unboundParametersPrintAsMarksAndFailInStrictMode() throws QueryException {
		SqlStatement statement = SqlStatement.parse("SELECT name FROM customers WHERE id = ? AND city = ?");
		// Only the first of the two parameters is bound. The (Object) cast makes Arrays.asList
		// yield a List<Object>.
		statement.bindParameters(Arrays.asList((Object) 1));
		// SELECTs are printed back from the parse tree, not from the source text. Comparisons gain
		// parentheses, the bound value is written inline and the unbound one stays as ?.
		assertEquals("SELECT name FROM customers WHERE (id = 1) AND (city = ?)", statement.getSql());
		SQLiteFilter filter = new SQLiteFilter(FunctionHandlers.of(new CustomFunctionProcessingHandler()));
		FormatOptions options = FormatOptions.DEFAULT.copy();
		// Strict mode is set on the object copy() returned, and that object is then given to the
		// filter.
		options.setStrictMode(true);
		filter.setOptions(options);
		// With strict mode on, an unbound parameter makes process fail. The message numbers
		// parameters from 1.
		assertEquals("No value was given for parameter 2.", assertThrows(QueryException.class, () -> filter.process(statement.getRoot())).getMessage());
	}

	/** SQL parsed and printed back runs on the SQL road's server (the PostgreSQL stand-in, stubs/pg.sh). */
	@Test
	void printedSqlRunsOnTheServer() throws Exception {
		Connection connection;
		// The connection is attempted first so the test can skip when nothing answers.
		try {
			connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/mldb", "mluser", "mlpass");
		} catch (SQLException e) {
			// assumeTrue(false) aborts the test as skipped. The compiler cannot see that, so the
			// return is needed for connection to be definitely assigned below.
			assumeTrue(false, "PostgreSQL stand-in not reachable: " + e.getMessage());
			return;
		}
		// Each row holds SQL and the row count expected from the server's data. Only the last
		// query has ? markers, four of them, matching the four values bound below.
		Object[][] cases = {
				{ "SELECT schema, table, name, type, \"notnull\", pk from sys.sys_columns WHERE schema = 'main' and table = 'orders'", 5 },
				{ "SELECT schema, tbl_name from sys.sys_tables WHERE schema = 'main'", 2 },
				{ "SELECT name from sys.sys_schemas", 1 },
				{ "SELECT c.name AS n, sum(o.amount) AS total FROM main.customers c LEFT OUTER JOIN main.orders o ON c.id = o.customer_id "
						+ "WHERE c.id IN (1, 2, 3) AND NOT c.city LIKE 'X%' GROUP BY c.name HAVING count(*) >= 1 ORDER BY total DESC LIMIT 2 OFFSET 1", 2 },
				{ "SELECT [name], CASE WHEN balance > 50 THEN 'rich' ELSE 'poor' END AS k, -balance * 2 + 1, (SELECT max(amount) FROM orders) m "
						+ "FROM customers WHERE city IS NOT NULL AND EXISTS (SELECT 1 FROM orders WHERE customer_id = customers.id)", 3 },
				{ "SELECT name FROM customers UNION SELECT note FROM orders EXCEPT SELECT 'gift' ORDER BY 1", 7 },
				{ "SELECT name, EXPR('+', balance, 1) AS b, NEGATE(id) FROM customers WHERE name = ? AND signup = ? AND active = ? AND id < ?", 1 } };
		// Naming the existing connection in the resource list closes it together with the
		// Statement.
		try (connection; Statement statement = connection.createStatement()) {
			for (Object[] c : cases) {
				SqlStatement parsed = SqlStatement.parse((String) c[0]);
				// The same four values are bound to every case; queries without markers leave them
				// unused.
				parsed.bindParameters(Arrays.asList("Carol O'Brien", java.sql.Date.valueOf("2023-11-30"), false, 10));
				SQLiteFilter filter = new SQLiteFilter(FunctionHandlers.of(new CustomFunctionProcessingHandler()));
				filter.process(parsed.getRoot());
				int rows = 0;
				try (ResultSet rs = statement.executeQuery(filter.getSql())) {
					while (rs.next()) {
						rows++;
					}
				}
				// The printed SQL becomes the failure message, so a wrong count shows the exact
				// text that was sent.
				assertEquals(c[1], rows, filter.getSql());
			}
			// This query skips the filter and sends getSql() straight from the parse. It checks
			// that the quoted "notnull" column survives printing and reads as false for the note
			// column.
			try (ResultSet rs = statement.executeQuery(SqlStatement.parse("SELECT \"notnull\", table FROM sys.sys_columns WHERE table = 'orders' AND name = 'note'").getSql())) {
				rs.next();
				assertEquals(false, rs.getBoolean(1));
			}
		}
	}
}
