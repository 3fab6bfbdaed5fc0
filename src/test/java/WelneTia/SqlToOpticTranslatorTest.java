/*
 * Checks that SqlToOpticTranslator turns SQL text, or a parsed SqlStatement with bound values,
 * into a JSON plan of nested {ns, fn, args} nodes under an $optic key. Expected fragments are
 * built with op() and compared against the plan with all blanks removed. Most checks ask only that
 * a fragment occurs somewhere, so the order of sibling nodes is tested only where an assertion
 * says so. The cases cover joins, filters, ordering and paging, then grouping, literals, bound
 * parameters and set operations, then refused operators and joins with their fixed messages,
 * translation on two threads at once, and the metadata queries.
 */
package WelneTia;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class SqlToOpticTranslatorTest {

	/** The plan with the blanks between JSON tokens removed (the tests use no values with blanks). */
	private static String plan(String sql) throws QueryException {
		// Comparing without blanks keeps the expected fragments independent of how translateSql
		// spaces its JSON.
		return SqlToOpticTranslator.translateSql(sql).replace(" ", "");
	}

	/**
	 * args is spliced in as raw JSON, so string arguments must carry their own quotes and nested
	 * calls go in as op() results. For example, op("limit", "3") gives
	 * {"ns":"op","fn":"limit","args":[3]}.
	 */
	private static String op(String fn, String args) {
		return "{\"ns\":\"op\",\"fn\":\"" + fn + "\",\"args\":[" + args + "]}";
	}

	private static void assertContains(String plan, String... parts) {
		for (String part : parts) {
			// Every part is checked on its own. The supplier builds the failure text only when a
			// part is missing.
			assertTrue(plan.contains(part), () -> "missing " + part + " in " + plan);
		}
	}

	@Test
	void selectWithJoinsFilterOrderAndPaging() throws QueryException {
		String plan = plan("SELECT c.name AS n, o.amount, upper_case(c.city) AS up FROM main.customers c "
				+ "INNER JOIN main.orders o ON c.id = o.customer_id LEFT JOIN orders p ON o.order_id = p.order_id CROSS JOIN t3 "
				+ "WHERE n = 'O''Brien' AND (amount >= 20 OR up <> 'X') ORDER BY o.amount DESC, n LIMIT 5 OFFSET 10");
		// The plan must open with an operators chain whose first step is from-view(schema, view,
		// alias, null). A missing schema or alias becomes null, as with orders p and t3 below.
		assertTrue(plan.startsWith("{\"$optic\":{\"ns\":\"op\",\"fn\":\"operators\",\"args\":[" + op("from-view", "\"main\",\"customers\",\"c\",null")));
		// Each joined table gets its own operators chain. on takes the two ON columns in written
		// order. LEFT JOIN maps to join-left-outer, and CROSS JOIN maps to join-cross-product with
		// no on. A qualified column becomes view-col with its alias, while a bare name or select
		// alias becomes col. The doubled quote in 'O''Brien' comes out as a single quote. An ORDER
		// BY key without a direction is asc. LIMIT 5 OFFSET 10 becomes offset-limit with the
		// offset first: 10,5.
		assertContains(plan, op("join-inner", op("operators", op("from-view", "\"main\",\"orders\",\"o\",null")) + ","
				+ op("on", op("view-col", "\"c\",\"id\"") + "," + op("view-col", "\"o\",\"customer_id\""))),
				op("join-left-outer", op("operators", op("from-view", "null,\"orders\",\"p\",null")) + ","
						+ op("on", op("view-col", "\"o\",\"order_id\"") + "," + op("view-col", "\"p\",\"order_id\""))),
				op("join-cross-product", op("operators", op("from-view", "null,\"t3\",null,null"))),
				op("as", "\"n\"," + op("view-col", "\"c\",\"name\"")),
				"{\"ns\":\"fn\",\"fn\":\"upper-case\",\"args\":[" + op("view-col", "\"c\",\"city\"") + "]}",
				op("select", "[" + op("col", "\"n\"") + "," + op("col", "\"amount\"") + "," + op("col", "\"up\"") + "],null"),
				op("where", op("and", op("eq", op("col", "\"n\"") + ",\"O'Brien\"") + ","
						+ op("or", op("ge", op("col", "\"amount\"") + ",20") + "," + op("ne", op("col", "\"up\"") + ",\"X\"")))),
				op("order-by", "[" + op("desc", op("view-col", "\"o\",\"amount\"")) + "," + op("asc", op("col", "\"n\"")) + "]"),
				op("offset-limit", "10,5"));
		// A LIMIT or OFFSET used alone gets its own operator instead of offset-limit.
		assertContains(plan("SELECT id FROM customers LIMIT 3"), op("limit", "3"));
		assertContains(plan("SELECT id FROM customers OFFSET 2"), op("offset", "2"));
		// The input is all lower case, yet the output has dateTimes and dayTimeDuration, so a
		// plain swap of underscores for hyphens would not pass.
		assertContains(plan("SELECT subtract_datetimes_yielding_daytimeduration(b, a) AS d FROM t"), "{\"ns\":\"fn\",\"fn\":\"subtract-dateTimes-yielding-dayTimeDuration\"");
	}

	@Test
	void groupsAggregatesAndConstants() throws QueryException {
		// Each aggregate is named by its alias. count(*) carries only that name, while sum carries
		// the name and the column. The constant 'x' becomes as("k","x"), and HAVING becomes a
		// where on the alias cnt.
		String plan = plan("SELECT city, count(*) AS cnt, sum(balance) AS total, 'x' AS k FROM customers GROUP BY city HAVING cnt > 1");
		assertContains(plan, op("from-view", "null,\"customers\",null,null"),
				op("group-by", "[" + op("col", "\"city\"") + "],[" + op("count", "\"cnt\"") + "," + op("sum", "\"total\"," + op("col", "\"balance\"")) + "]"),
				op("where", op("gt", op("col", "\"cnt\"") + ",1")), op("as", "\"k\",\"x\""));
		// group-by must come before where in the plan so that HAVING filters the grouped rows.
		assertTrue(plan.indexOf("\"group-by\"") < plan.indexOf("\"where\""));
		// Without GROUP BY the grouping keys are null. An unaliased aggregate used in HAVING is
		// named by its own text, "sum(balance)", and is added to the aggregate list next to the
		// selected count.
		assertContains(plan("SELECT count(*) AS n FROM customers HAVING sum(balance) > 1"), op("where", op("gt", op("col", "\"sum(balance)\"") + ",1")),
				op("group-by", "null,[" + op("count", "\"n\"") + "," + op("sum", "\"sum(balance)\"," + op("col", "\"balance\"")) + "]"));
	}

	@Test
	void literalsAndBoundParameters() throws QueryException {
		// A date-only literal stays a plain string. A date with a time is rewritten with a T
		// separator, three-digit milliseconds and a +0000 offset. TRUE and NULL come out as
		// unquoted JSON true and null.
		String plan = plan("SELECT signup AS d, active AS a FROM customers WHERE d = '2024-01-15' OR d = '2024-01-15 10:30:00' OR a = TRUE OR a = NULL");
		assertContains(plan, "\"2024-01-15\"", "\"2024-01-15T10:30:00.000+0000\"", ",true", ",null");
		SqlStatement statement = SqlStatement.parse("SELECT name AS n FROM customers WHERE n = ? AND n <> ?");
		assertEquals(2, statement.getParameterCount());
		// The values are bound on the parsed statement, so translate(statement) is used rather
		// than translateSql. The string is quoted once and unescaped, and the number stays
		// unquoted.
		statement.bindParameters(List.of("O'Brien", 7));
		assertContains(SqlToOpticTranslator.translate(statement).replace(" ", ""), op("eq", op("col", "\"n\"") + ",\"O'Brien\""), op("ne", op("col", "\"n\"") + ",7"));
	}

	@Test
	void setOperations() throws QueryException {
		// A column of a table named schema.table without an alias becomes schema-col. The right
		// side of UNION is a separate operators chain, and the trailing ORDER BY sorts the
		// combined result by the col name.
		String plan = plan("SELECT name FROM main.customers UNION SELECT note FROM main.orders ORDER BY name");
		assertContains(plan, "\"fn\":\"union\",\"args\":[{\"ns\":\"op\",\"fn\":\"operators\",\"args\":[" + op("from-view", "\"main\",\"orders\",null,null") + ","
				+ op("select", "[" + op("schema-col", "\"main\",\"orders\",\"note\"") + "],null"),
				op("order-by", "[" + op("asc", op("col", "\"name\"")) + "]"));
		assertContains(plan("SELECT name FROM a EXCEPT SELECT name FROM b"), "\"fn\":\"except\"");
		assertContains(plan("SELECT name FROM a INTERSECT SELECT name FROM b"), "\"fn\":\"intersect\"");
	}

	@Test
	void refusedOperatorsAndJoins() {
		// The same fixed text is expected whichever operator caused the refusal.
		String operators = "The operators: LIKE, IS, NONE, IN, NOTIN and CONTAINS are not supported by the API, please enable SupportEnhancedSQL to run the query.";
		String joins = "The operators: FULL JOIN and RIGHT JOIN are not supported by the API, please enable SupportEnhancedSQL to run the query.";
		// The plain equality on city is refused too, with the same message. Equalities on selected
		// names or aliases pass elsewhere in this class.
		for (String where : new String[] { "name LIKE 'A%'", "name IN ('a', 'b')", "name IS NULL", "NOT name = 'a'", "city = 'x'" }) {
			QueryException error = assertThrows(QueryException.class, () -> plan("SELECT name FROM customers WHERE " + where));
			assertEquals(operators, error.getMessage(), where);
			// The code is compared as an exact number, together with the SQL category.
			assertEquals(393220, error.getCode());
			assertEquals(ErrorCategory.SQL, error.getCategory());
		}
		// NOT, CASE and a subquery in the select list are refused with the operators message as
		// well.
		for (String item : new String[] { "NOT active AS na", "CASE WHEN active THEN 1 END AS k", "(SELECT 1) AS s" }) {
			assertEquals(operators, assertThrows(QueryException.class, () -> plan("SELECT " + item + " FROM customers")).getMessage(), item);
		}
		// NATURAL JOIN gets the joins message even though that text names only FULL and RIGHT.
		for (String join : new String[] { "RIGHT JOIN orders o ON c.id = o.customer_id", "FULL OUTER JOIN orders o ON c.id = o.customer_id", "NATURAL JOIN orders o" }) {
			assertEquals(joins, assertThrows(QueryException.class, () -> plan("SELECT c.name FROM customers c " + join)).getMessage(), join);
		}
	}

	@Test
	void translatesOnSeveralThreadsAtOnce() {
		// Refused translations run on a pool thread while the main thread runs accepted ones. Any
		// state shared between calls would show up as a missing or unexpected exception on one
		// side.
		CompletableFuture<Void> refused = CompletableFuture.runAsync(() -> {
			for (int i = 0; i < 2000; i++) {
				assertThrows(QueryException.class, () -> plan("SELECT name FROM customers WHERE name LIKE 'a'"));
			}
		});
		for (int i = 0; i < 2000; i++) {
			assertDoesNotThrow(() -> plan("SELECT name FROM customers ORDER BY name"));
		}
		// join() rethrows a failed background assertion wrapped in CompletionException, so a
		// failure there fails this test.
		refused.join();
	}

	/** The SQL texts MetadataQueryHandler writes for its four operations. */
	@Test
	void metadataQueries() throws QueryException {
		// A selected constant becomes as(alias, "value"). Columns of sys tables become schema-col
		// with the sys schema.
		String catalogColumn = op("as", "\"basecatalogname\",\"mldb\"");
		assertContains(plan("SELECT name as baseschemaname from sys.sys_schemas"),
				op("from-view", "\"sys\",\"sys_schemas\",null,null"), op("as", "\"baseschemaname\"," + op("schema-col", "\"sys\",\"sys_schemas\",\"name\"")));
		assertContains(plan("SELECT 'mldb' as basecatalogname, name As baseschemaname from sys.sys_schemas"), catalogColumn);
		// The trailing blank lets a WHERE clause be appended directly.
		String tables = "SELECT 'mldb' as basecatalogname, schema As baseschemaname, tbl_name As tablename, 'VIEW' as TableType from sys.sys_tables ";
		assertContains(plan(tables), catalogColumn, op("as", "\"tablename\"," + op("schema-col", "\"sys\",\"sys_tables\",\"tbl_name\"")), op("as", "\"TableType\",\"VIEW\""));
		assertContains(plan(tables + "WHERE baseschemaname = 'main'"), op("where", op("eq", op("col", "\"baseschemaname\"") + ",\"main\"")));
		// This text has no trailing blank, so every suffix appended below starts with one.
		String columns = "SELECT schema As baseschemaname, table As tablename, name As columnname,type as datatype, type As systemdatatype, "
				+ "notnull As isnullable, pk As iskey, true as isReadOnly from sys.sys_columns";
		String schemaFilter = op("eq", op("col", "\"baseschemaname\"") + ",\"main\"");
		String tableFilter = op("eq", op("col", "\"tablename\"") + ",\"customers\"");
		assertContains(plan(columns), op("as", "\"tablename\"," + op("schema-col", "\"sys\",\"sys_columns\",\"table\"")),
				op("as", "\"isnullable\"," + op("schema-col", "\"sys\",\"sys_columns\",\"notnull\"")), op("as", "\"isReadOnly\",\"true\""));
		assertContains(plan(columns + " WHERE baseschemaname = 'main'"), op("where", schemaFilter));
		assertContains(plan(columns + " WHERE tablename = 'customers'"), op("where", tableFilter));
		// Two filters joined with and nest under a single and node, in written order.
		assertContains(plan(columns + " WHERE baseschemaname = 'main' and tablename = 'customers'"), op("where", op("and", schemaFilter + "," + tableFilter)));
	}
}
