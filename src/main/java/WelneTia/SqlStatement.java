/*
 * Turns SQL text into a statement: one regex splits it into tokens, then a recursive-descent
 * parser builds the SELECT tree, resolving table qualifiers after each SELECT. Any other statement
 * only gets its type from its first word and one parameter for each `?`. The parameters are
 * Literal objects that also sit inside the tree, so bindParameters changes what getSql prints.
 * Syntax errors come back as QueryException with a 1-based character position.
 */
package WelneTia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A parsed SQL statement. parse() reads a SELECT into its query; other statements keep their text
 * and type. `?` parameters are kept in order; getSql() writes the statement back through SQLiteFilter.
 */
public class SqlStatement {
	private final StatementType type;
	/**
	 * Null for statements built from a query; getSql does not read it in that case.
	 */
	private final String text;
	private final SelectQuery query;
	/**
	 * The same Literal objects the parser placed in the tree, in the order they appear in the
	 * text.
	 */
	private final List<Literal> parameters;

	/**
	 * A SELECT with no source text and no `?` parameters.
	 */
	public SqlStatement(SelectQuery query) {
		this(StatementType.SELECT, null, query, new ArrayList<Literal>());
	}

	private SqlStatement(StatementType type, String text, SelectQuery query, List<Literal> parameters) {
		this.type = type;
		this.text = text;
		this.query = query;
		this.parameters = parameters;
	}

	public static SqlStatement parse(String sql) throws QueryException {
		return new Parser(sql).statement();
	}

	public StatementType getType() {
		return type;
	}

	public SelectQuery getQuery() {
		return query;
	}

	/**
	 * The same query object as getQuery; null for statements other than SELECT.
	 */
	public SelectStatement getSelect() {
		return query;
	}

	public Query getRoot() {
		return query;
	}

	/** The statement as SQL: a SELECT printed back (bound parameters as literals), other statements as given. */
	public String getSql() throws QueryException {
		// Statements other than SELECT come back exactly as written.
		if (query == null) {
			return text;
		}
		SQLiteFilter filter = new SQLiteFilter(FunctionHandlers.of());
		filter.process(query);
		return filter.getSql();
	}

	public int getParameterCount() {
		return parameters.size();
	}

	/** Gives the `?` parameters, in order, the values of the list. */
	public void bindParameters(List<Object> values) {
		// Binds only the first min(values, parameters) positions. With three `?` and two values,
		// the third keeps the value it already had, which starts as NULL.
		for (int i = 0; i < values.size() && i < parameters.size(); i++) {
			parameters.get(i).bind(values.get(i));
		}
	}

	private static class Parser {
		/**
		 * Groups: 1 spaces and comments (dropped), 2 words, 3 numbers such as 12, 1.5, .5 or 2e3,
		 * 4 single-quoted strings, 5 double-quoted or bracketed identifiers, 6 operators.
		 * Two-character operators come first so that "<=" is one token. DOTALL lets block comments
		 * span lines.
		 */
		private static final Pattern TOKEN = Pattern.compile("(\\s+|--[^\\n]*|/\\*.*?\\*/)|([\\p{L}_][\\p{L}\\d_$]*)"
				+ "|((?:\\d+(?:\\.\\d*)?|\\.\\d+)(?:[eE][+-]?\\d+)?)|('(?:[^']++|'')*+')|(\"(?:[^\"]++|\"\")*+\"|\\[[^\\]]*\\])"
				+ "|(<>|<=|>=|!=|\\|\\||[-=<>+*/%(),.;?])", Pattern.DOTALL);
		/** Token kinds by group: w word, n number, s string, q quoted identifier, o operator; p for ?, e end, x bad. */
		private static final String KINDS = " wnsqo";
		/**
		 * Words that cannot be bare identifiers or implied aliases, compared lowercased; quoted
		 * identifiers get past this check.
		 */
		private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(("select from where group by having order limit "
				+ "offset union except intersect all distinct join inner left right full outer cross natural on as and or not in like "
				+ "is null case when then else end asc desc true false exists").split(" ")));

		/**
		 * start and end are character offsets into sql; text is unquoted for s and q tokens and
		 * null for e and x.
		 */
		private record Token(char kind, String text, int start, int end) {
		}

		private final String sql;
		private final List<Token> tokens = new ArrayList<Token>();
		private final List<Literal> parameters = new ArrayList<Literal>();
		/**
		 * Qualified column references read at the current query level and still waiting for
		 * resolve; query() saves and restores it so each subquery resolves its own.
		 */
		private List<ColumnReference> qualified = new ArrayList<ColumnReference>();
		private int pos;

		Parser(String sql) {
			this.sql = sql;
		}

		SqlStatement statement() throws QueryException {
			Matcher matcher = TOKEN.matcher(sql);
			// Each match consumes at least one character, so i always moves forward.
			for (int i = 0; i < sql.length(); i = matcher.end()) {
				if (!matcher.region(i, sql.length()).lookingAt()) {
					// A one-character x token is added and pos is set to it, so the error names
					// that spot. For "select #" it reports position 8 near "#".
					pos = tokens.size();
					tokens.add(new Token('x', null, i, i + 1));
					throw error("a valid token");
				}
				// Only one group matches per token; a match of group 1 alone adds no token.
				for (int group = 2; group <= 6; group++) {
					String value = matcher.group(group);
					if (value != null) {
						// KINDS is indexed by group minus one, so group 2 gives w and group 6
						// gives o; "?" is an operator match turned into p.
						char kind = value.equals("?") ? 'p' : KINDS.charAt(group - 1);
						// Strips the outer quotes and collapses doubled ones: 'it''s' gives it's.
						// Bracket names are kept as written.
						if (kind == 's' || kind == 'q') {
							String quote = value.substring(0, 1);
							value = value.substring(1, value.length() - 1);
							value = quote.equals("[") ? value : value.replace(quote + quote, quote);
						}
						tokens.add(new Token(kind, value, i, matcher.end()));
					}
				}
			}
			// The end token lets peek() look one past the last real token; accept never moves past
			// it.
			tokens.add(new Token('e', null, sql.length(), sql.length()));
			// Only text whose first token is SELECT is parsed into a tree.
			if (peek().kind == 'w' && peek().text.equalsIgnoreCase("select")) {
				SelectQuery query = query();
				// One trailing semicolon is allowed; any token after it is a syntax error.
				accept(";");
				if (peek().kind != 'e') {
					throw error("the end of the statement");
				}
				return new SqlStatement(StatementType.SELECT, sql, query, parameters);
			}
			StatementType type = StatementType.OTHER;
			// The type is the enum name equal to the first word, or OTHER when none matches.
			for (StatementType candidate : StatementType.values()) {
				type = peek().kind == 'w' && peek().text.equalsIgnoreCase(candidate.name()) ? candidate : type;
			}
			// Question marks inside strings, quoted names or comments are separate tokens or
			// dropped, so they are not counted.
			for (Token token : tokens) {
				if (token.kind == 'p') {
					parameters.add(new Literal(SqlValue.NULL, true));
				}
			}
			return new SqlStatement(type, sql, null, parameters);
		}

		/**
		 * Parses SELECT {UNION [ALL]|EXCEPT|INTERSECT SELECT}, then ORDER BY, LIMIT and OFFSET for
		 * the whole. Set operations nest to the left: a UNION b EXCEPT c becomes (a UNION b)
		 * EXCEPT c.
		 */
		private SelectQuery query() throws QueryException {
			List<ColumnReference> outer = qualified;
			qualified = new ArrayList<ColumnReference>();
			SelectQuery query = select();
			while (true) {
				SetOperator operator;
				if (accept("union")) {
					operator = accept("all") ? SetOperator.UNION_ALL : SetOperator.UNION;
				} else if (accept("except")) {
					operator = SetOperator.EXCEPT;
				} else if (accept("intersect")) {
					operator = SetOperator.INTERSECT;
				} else {
					break;
				}
				query = new SetOperationQuery(query, operator, select());
			}
			if (accept("order")) {
				expect("by");
				query.orderBy = new ElementList<OrderByItem>();
				do {
					Expression column = expression();
					// ASC gives Asc; otherwise DESC gives Desc; with neither, Asc.
					query.orderBy.add(new OrderByItem(column, !accept("asc") && accept("desc") ? SortDirection.Desc : SortDirection.Asc));
				} while (accept(","));
			}
			while (true) {
				// LIMIT and OFFSET may come in either order, once each. In "LIMIT 5 LIMIT 6" the
				// second LIMIT ends the loop and the caller then reports it.
				if (query.limit < 0 && accept("limit")) {
					query.limit = number();
				} else if (query.offset < 0 && accept("offset")) {
					query.offset = number();
				} else {
					break;
				}
			}
			// By now each select() has resolved its own clauses, so this handles ORDER BY
			// qualifiers against the tables of every branch.
			resolve(query);
			qualified = outer;
			return query;
		}

		/** Points the qualifiers read since the last call that name a FROM table (its alias, or its name) at that table. */
		private void resolve(SelectQuery query) {
			// A match compares the written qualifier with the table's alias, or its name when it
			// has none, ignoring case. In "select e.id from emp e", e becomes (no schema, emp, e).
			// Once replaced, column.table no longer equals written, so the first matching table
			// wins. Unmatched qualifiers stay as written.
			for (ColumnReference column : qualified) {
				TableReference written = column.getTable();
				for (TableReference table : TableCollector.collect(query)) {
					if (column.table == written && table.getAlias().equalsIgnoreCase(written.getName())) {
						column.table = new TableReference(written.getSchema(), table.getName(), table.hasAlias() ? table.getAlias() : null);
					}
				}
			}
			// Cleared so an enclosing query does not resolve the same columns again.
			qualified.clear();
		}

		private FilteredSelectQuery select() throws QueryException {
			expect("select");
			FilteredSelectQuery query = new FilteredSelectQuery();
			do {
				query.columns.add(selectItem());
			} while (accept(","));
			if (accept("from")) {
				query.table = table();
				// Each table's join points to the next table, and last tracks the tail, so the
				// FROM list becomes a chain starting at query.table.
				for (TableReference last = query.table;;) {
					JoinType type;
					// A comma is a cross join with no JOIN keyword.
					if (accept(",")) {
						type = JoinType.CROSS;
					} else {
						if (accept("natural")) {
							type = JoinType.NATURAL;
						} else if (accept("cross")) {
							type = JoinType.CROSS;
						} else if (accept("left")) {
							type = JoinType.LEFT;
						} else if (accept("right")) {
							type = JoinType.RIGHT;
						} else if (accept("full")) {
							type = JoinType.FULL;
						} else if (accept("inner") || isWord("join")) {
							type = JoinType.INNER;
						} else {
							break;
						}
						if (type.text.contains("OUTER")) {
							accept("outer");
						}
						expect("join");
					}
					TableReference table = table();
					Criteria condition = null;
					// CROSS and NATURAL joins take no ON; every other join type requires one.
					if (type != JoinType.CROSS && type != JoinType.NATURAL) {
						expect("on");
						condition = condition();
					}
					last.join = new Join(type, table, condition);
					last = table;
				}
			}
			if (accept("where")) {
				query.where = condition();
			}
			if (accept("group")) {
				expect("by");
				do {
					query.groupBy.add(expression());
				} while (accept(","));
			}
			if (accept("having")) {
				query.having = condition();
			}
			// Resolves qualifiers from the items, joins, WHERE, GROUP BY and HAVING against this
			// select's tables; subqueries inside have already resolved theirs.
			resolve(query);
			return query;
		}

		private int number() throws QueryException {
			// Only plain digits are accepted, so 1.5 or 1e3 fail. A value too large for an int
			// makes parseInt throw NumberFormatException instead of a QueryException.
			if (peek().kind != 'n' || !peek().text.matches("\\d+")) {
				throw error("a number");
			}
			return Integer.parseInt(next().text);
		}

		private TableReference table() throws QueryException {
			String name = identifier("a table name");
			String schema = null;
			if (accept(".")) {
				schema = name;
				name = identifier("a table name");
			}
			return new TableReference(schema, name, alias());
		}

		private String alias() throws QueryException {
			if (accept("as")) {
				return identifier("an alias");
			}
			// Without AS, a quoted name or a non-reserved word is the alias: in "from emp e
			// where", e is the alias, and "where" is never taken as one.
			return peek().kind == 'q' || peek().kind == 'w' && !RESERVED.contains(peek().text.toLowerCase()) ? next().text : null;
		}

		private String identifier(String expected) throws QueryException {
			if (peek().kind == 'q' || peek().kind == 'w' && !RESERVED.contains(peek().text.toLowerCase())) {
				return next().text;
			}
			throw error(expected);
		}

		private Column selectItem() throws QueryException {
			Token start = peek();
			if (accept("*")) {
				return new AllColumns(null);
			}
			Expression expression = expression();
			// Taken before alias() runs, so the source text leaves out the alias.
			String text = text(start);
			// Expressions that are already Columns are kept. Literals, subqueries and other
			// expressions get wrapped, with the source text as their name.
			Column column = expression instanceof Column ? (Column) expression
					: expression instanceof Literal ? new ConstantColumn(text, (Literal) expression)
					: expression instanceof SubqueryExpression ? new SubqueryColumn(text, ((SubqueryExpression) expression).query)
					: new ExpressionColumn(text, expression, false);
			String alias = alias();
			// Computed items always get an alias: "select a+1 from t" gets "a+1" with hasAlias
			// false. Plain columns and * get one only when it is written.
			if (alias != null || !(column instanceof ColumnReference || column instanceof AllColumns)) {
				column.alias = alias == null ? text : alias;
				column.hasAlias = alias != null;
			}
			return column;
		}

		private Criteria condition() throws QueryException {
			Expression expression = expression();
			// A non-condition becomes expr = true, so "where active" means active = TRUE.
			return expression instanceof Criteria ? (Criteria) expression
					: new Comparison(ComparisonOperator.EQUAL, expression, new Literal(new SqlValue(ValueType.BOOLEAN, "true"), false));
		}

		/**
		 * Precedence from loosest to tightest is OR, AND, NOT, comparison, + - ||, * / %, then
		 * unary signs. Each level is left-associative, so "a or b and c" is a OR (b AND c).
		 */
		private Expression expression() throws QueryException {
			Expression left = and();
			while (accept("or")) {
				left = new LogicalExpression(LogicalOperator.Or, left, and());
			}
			return left;
		}

		private Expression and() throws QueryException {
			Expression left = not();
			while (accept("and")) {
				left = new LogicalExpression(LogicalOperator.And, left, not());
			}
			return left;
		}

		private Expression not() throws QueryException {
			return accept("not") ? new UnaryExpression("NOT", not()) : predicate();
		}

		/**
		 * At most one comparison is read, so in "a = b = c" the second "=" is left for the caller
		 * to reject. NOT here must be followed by IN or LIKE.
		 */
		private Expression predicate() throws QueryException {
			Expression left = arithmetic(0);
			if (accept("is")) {
				ComparisonOperator operator = accept("not") ? ComparisonOperator.IS_NOT : ComparisonOperator.IS;
				expect("null");
				return new Comparison(operator, left, new Literal(SqlValue.NULL, false));
			}
			boolean not = accept("not");
			if (accept("in")) {
				expect("(");
				Expression right;
				if (isWord("select")) {
					right = new SubqueryExpression(query());
				} else {
					List<Expression> items = new ArrayList<Expression>();
					do {
						items.add(expression());
					} while (accept(","));
					right = new ExpressionList(items.toArray(new Expression[0]));
				}
				expect(")");
				return new Comparison(not ? ComparisonOperator.NOT_IN : ComparisonOperator.IN, left, right);
			}
			if (accept("like")) {
				Comparison like = new Comparison(ComparisonOperator.LIKE, left, arithmetic(0));
				// NOT LIKE is wrapped in a NOT, while NOT IN has its own operator.
				return not ? new UnaryExpression("NOT", like) : like;
			}
			if (not) {
				throw error("IN or LIKE");
			}
			for (ComparisonOperator operator : ComparisonOperator.values()) {
				// Only operator tokens are compared with each operator's text; "!=" is read as
				// NOT_EQUAL.
				if (peek().kind == 'o' && (peek().text.equals(operator.text) || operator == ComparisonOperator.NOT_EQUAL && peek().text.equals("!="))) {
					next();
					return new Comparison(operator, left, arithmetic(0));
				}
			}
			return left;
		}

		/** Level 0: + - ||, level 1: * / %. */
		private Expression arithmetic(int level) throws QueryException {
			// Level 0 parses its operands at level 1, so "1 + 2 * 3" becomes 1 + (2 * 3).
			Expression left = level == 0 ? arithmetic(1) : unary();
			while (peek().kind == 'o' && (level == 0 ? "+ - ||" : "* / %").contains(peek().text)) {
				ArithmeticOperator operator = OperatorParser.parse(next().text);
				left = new BinaryExpression(operator, left, level == 0 ? arithmetic(1) : unary());
			}
			return left;
		}

		private Expression unary() throws QueryException {
			if (accept("+")) {
				return unary();
			}
			if (accept("-")) {
				Expression operand = unary();
				// A minus on a numeric constant is folded into the text. "- -5" gives "5", since
				// the inner call already made "-5". Parameters and other operands become 0 -
				// operand.
				if (operand instanceof Literal && !((Literal) operand).parameter && operand.getValue().getType() == ValueType.NUMBER) {
					String number = operand.getValue().asString(null);
					return new Literal(new SqlValue(ValueType.NUMBER, number.startsWith("-") ? number.substring(1) : "-" + number), false);
				}
				return new BinaryExpression(ArithmeticOperator.MINUS, new Literal(new SqlValue(ValueType.NUMBER, "0"), false), operand);
			}
			return primary();
		}

		private Expression primary() throws QueryException {
			Token token = peek();
			if (token.kind == 'n' || token.kind == 's') {
				next();
				return new Literal(new SqlValue(token.kind == 'n' ? ValueType.NUMBER : ValueType.STRING, token.text), false);
			}
			if (token.kind == 'p') {
				next();
				// Registered as it is read, so the i-th bound value goes to the i-th `?` in the
				// text.
				Literal parameter = new Literal(SqlValue.NULL, true);
				parameters.add(parameter);
				return parameter;
			}
			if (accept("(")) {
				// Parentheses only group; no node is kept for them.
				Expression expression = isWord("select") ? new SubqueryExpression(query()) : expression();
				expect(")");
				return expression;
			}
			if (accept("null")) {
				return new Literal(SqlValue.NULL, false);
			}
			if (isWord("true") || isWord("false")) {
				return new Literal(new SqlValue(ValueType.BOOLEAN, next().text.toLowerCase()), false);
			}
			if (accept("exists")) {
				expect("(");
				SubqueryExpression subquery = new SubqueryExpression(query());
				expect(")");
				return new UnaryExpression("EXISTS", subquery);
			}
			if (accept("case")) {
				return caseExpression(token);
			}
			String name = identifier("an expression");
			if (accept("(")) {
				ElementList<Expression> parameters = new ElementList<Expression>();
				// COUNT(*) style: the only argument is an unqualified AllColumns.
				if (accept("*")) {
					parameters.add(new AllColumns(null));
				} else if (!isSymbol(")")) {
					do {
						parameters.add(expression());
					} while (accept(","));
				}
				expect(")");
				return new FunctionCall(name, parameters, text(token), false);
			}
			List<String> names = new ArrayList<String>(List.of(name));
			// At most three names (schema.table.column); in "a.b.c.d", ".d" is left unread and
			// fails later.
			while (names.size() < 3 && accept(".")) {
				if (accept("*")) {
					return new AllColumns(qualifier(names, names.size()));
				}
				names.add(identifier("a column name"));
			}
			ColumnReference column = new ColumnReference(qualifier(names, names.size() - 1), names.get(names.size() - 1));
			// Only qualified references wait for resolve.
			if (column.table != null) {
				qualified.add(column);
			}
			return column;
		}

		/** The table that the first count names qualify, as written (table or schema.table). */
		private TableReference qualifier(List<String> names, int count) {
			// For [s, t, c] with count 2 this gives (s, t); with [t, c] and count 1 it gives (t);
			// a count of 0 gives null.
			return count == 0 ? null : new TableReference(count == 2 ? names.get(0) : null, names.get(count - 1), null);
		}

		private CaseColumn caseExpression(Token start) throws QueryException {
			// An operand before the first WHEN makes this a simple CASE; without one it is a
			// searched CASE. At least one WHEN and the END are required.
			Expression operand = isWord("when") ? null : expression();
			List<Expression> conditions = new ArrayList<Expression>();
			List<Expression> results = new ArrayList<Expression>();
			do {
				expect("when");
				conditions.add(expression());
				expect("then");
				results.add(expression());
			} while (isWord("when"));
			Expression elseResult = accept("else") ? expression() : null;
			expect("end");
			return new CaseColumn(text(start), operand, conditions, results, elseResult);
		}

		private String text(Token start) {
			// The source text from the start token through the last consumed token, with spacing
			// and comments kept; at least one token must have been consumed since start.
			return sql.substring(start.start, tokens.get(pos - 1).end);
		}

		private Token peek() {
			return tokens.get(pos);
		}

		private Token next() {
			return tokens.get(pos++);
		}

		private boolean isWord(String word) {
			return peek().kind == 'w' && peek().text.equalsIgnoreCase(word);
		}

		private boolean isSymbol(String symbol) {
			return peek().kind == 'o' && peek().text.equals(symbol);
		}

		private boolean accept(String wordOrSymbol) {
			// Words match in any case and symbols match exactly; a quoted identifier never
			// matches, so a quoted name may be a keyword.
			if (isWord(wordOrSymbol) || isSymbol(wordOrSymbol)) {
				pos++;
				return true;
			}
			return false;
		}

		private void expect(String wordOrSymbol) throws QueryException {
			if (!accept(wordOrSymbol)) {
				// Words are shown uppercased and symbols quoted: expect("by") reports BY.
				throw error(Character.isLetter(wordOrSymbol.charAt(0)) ? wordOrSymbol.toUpperCase() : "\"" + wordOrSymbol + "\"");
			}
		}

		private QueryException error(String expected) {
			Token token = peek();
			String near = token.kind == 'e' ? "the end of the statement" : "\"" + sql.substring(token.start, token.end) + "\"";
			// The position is 1-based. For "select from t" this reports position 8 near "from",
			// expected an expression.
			return ErrorFactory.create(393217, ErrorCategory.SQL, "Syntax error at position {0} near {1}: expected {2}.", token.start + 1, near, expected);
		}
	}
}
