/*
 * Turns a parsed SELECT tree back into one SQL string in a reusable buffer. process clears the
 * buffer and the parameter counter. query then walks set operations, the select list, FROM with
 * its join chain, WHERE, GROUP BY, HAVING, ORDER BY, LIMIT and OFFSET, and write renders each
 * expression recursively. Function calls go first to the given handlers, which may write their own
 * text back through append, operand and write. The buffer and counter are instance state, so one
 * instance serves one process call at a time, and getSql returns the latest text.
 */
package WelneTia;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The printer: writes a parsed query back as SQL for the SQL road's server. Identifiers that are
 * reserved words there (table, notnull...) or that are not plain names are written in double quotes.
 */
public class SQLiteFilter {
	/**
	 * Lower-case words that identifier always quotes. Lookups lower-case the name first, so TABLE
	 * and Table match too.
	 */
	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList(("all analyse analyze and any array as asc asymmetric "
			+ "authorization binary both case cast check collate collation column concurrently constraint create cross current_catalog "
			+ "current_date current_role current_schema current_time current_timestamp current_user default deferrable desc distinct do "
			+ "else end except false fetch for foreign freeze from full grant group having ilike in initially inner intersect into is "
			+ "isnull join lateral leading left like limit localtime localtimestamp natural not notnull null offset on only or order "
			+ "outer overlaps placing primary references returning right select session_user similar some symmetric table tablesample "
			+ "then to trailing true union unique user using variadic verbose when where window with").split(" ")));

	private final FunctionHandlers functions;
	/**
	 * Options for the next rendering. Only strictMode is read, and it decides whether an unbound
	 * parameter is an error or a ? placeholder.
	 */
	private FormatOptions options = FormatOptions.DEFAULT;
	private final StringBuilder sql = new StringBuilder();
	/**
	 * Counts parameter literals in the order write meets them, giving the 1-based number used in
	 * the missing-value error.
	 */
	private int parameterIndex;

	public SQLiteFilter(FunctionHandlers functions) {
		this.functions = functions;
	}

	public void setOptions(FormatOptions options) {
		this.options = options;
	}

	public void process(Query root) throws QueryException {
		sql.setLength(0);
		parameterIndex = 0;
		// The root must be a SelectQuery; any other Query type ends in a ClassCastException with
		// the buffer left empty.
		query((SelectQuery) root);
	}

	public String getSql() {
		return sql.toString();
	}

	SQLiteFilter append(String text) {
		sql.append(text);
		return this;
	}

	private void query(SelectQuery query) throws QueryException {
		// A set operation writes its left and right queries around the operator without
		// parentheses. The ORDER BY, LIMIT and OFFSET below then apply to the whole combined
		// query.
		if (query instanceof SetOperationQuery setOperation) {
			query(setOperation.getLeft());
			append(" ").append(setOperation.getOperator().text).append(" ");
			query(setOperation.getRight());
		} else {
			append("SELECT ");
			for (int i = 0; i < query.getColumns().size(); i++) {
				Column column = query.getColumns().get(i);
				append(i > 0 ? ", " : "").write(column);
				if (column.hasAlias()) {
					append(" AS ").identifier(column.getAlias());
				}
			}
			if (query.getTable() != null) {
				append(" FROM ").table(query.getTable());
				// Joins form a chain: each joined table carries the next join. For A JOIN B JOIN C
				// the loop goes from A's join to B's join and stops at a table with none.
				for (Join join = query.getTable().getJoin(); join != null; join = join.getTable().getJoin()) {
					append(" ").append(join.getJoinType().text).append(" ").table(join.getTable());
					if (join.getCondition() != null) {
						append(" ON ").write(join.getCondition());
					}
				}
			}
			// Every query that is not a set operation must be a FilteredSelectQuery here, because
			// WHERE is read only through that type.
			if (((FilteredSelectQuery) query).getWhere() != null) {
				append(" WHERE ").write(((FilteredSelectQuery) query).getWhere());
			}
			if (!query.getGroupBy().isEmpty()) {
				append(" GROUP BY ").list(query.getGroupBy());
			}
			if (query.getHaving() != null) {
				append(" HAVING ").write(query.getHaving());
			}
		}
		if (query.getOrderBy() != null) {
			append(" ORDER BY ");
			for (int i = 0; i < query.getOrderBy().size(); i++) {
				OrderByItem item = query.getOrderBy().get(i);
				append(i > 0 ? ", " : "").write(item.getColumn()).append(item.getDirection() == SortDirection.Desc ? " DESC" : "");
			}
		}
		// A negative limit or offset means nothing is written. 0 is written, so LIMIT 0 stays in
		// the SQL.
		if (query.getLimit() >= 0) {
			append(" LIMIT " + query.getLimit());
		}
		if (query.getOffset() >= 0) {
			append(" OFFSET " + query.getOffset());
		}
	}

	private SQLiteFilter table(TableReference table) {
		if (table.getSchema() != null) {
			identifier(table.getSchema()).append(".");
		}
		identifier(table.getName());
		return table.hasAlias() ? append(" AS ").identifier(table.getAlias()) : this;
	}

	private SQLiteFilter identifier(String name) {
		// A plain name that is not a keyword is written bare. A plain keyword is lower-cased and
		// quoted, so Order becomes "order". Any other name keeps its case and has inner double
		// quotes doubled, so my"col becomes "my""col".
		boolean plain = name.matches("[A-Za-z_][A-Za-z0-9_$]*");
		if (plain && !KEYWORDS.contains(name.toLowerCase())) {
			return append(name);
		}
		return append("\"").append((plain ? name.toLowerCase() : name).replace("\"", "\"\"")).append("\"");
	}

	private SQLiteFilter list(List<? extends Expression> expressions) throws QueryException {
		for (int i = 0; i < expressions.size(); i++) {
			append(i > 0 ? ", " : "").write(expressions.get(i));
		}
		return this;
	}

	/** Writes an operand of an operator, in parentheses when it is an operator itself. */
	SQLiteFilter operand(Expression expression) throws QueryException {
		// Only BinaryExpression and Criteria operands get parentheses, so a sum whose right side
		// is a product prints as a + (b * c). Columns, literals and calls stay bare.
		if (expression instanceof BinaryExpression || expression instanceof Criteria) {
			return append("(").write(expression).append(")");
		}
		return write(expression);
	}

	SQLiteFilter write(Expression expression) throws QueryException {
		if (expression instanceof Literal literal) {
			// The counter rises for every parameter literal, bound or not, so the error names the
			// parameter's position in the written text, for example 3 for the third.
			parameterIndex += literal.parameter ? 1 : 0;
			if (literal.parameter && !literal.bound) {
				if (options.strictMode) {
					throw ErrorFactory.create(393217, ErrorCategory.SQL, "No value was given for parameter {0}.", parameterIndex);
				}
				return append("?");
			}
			SqlValue value = literal.getValue();
			String text = value.asString(null);
			// Strings are single-quoted with inner quotes doubled, so O'Brien becomes 'O''Brien'.
			// Every other type is written unquoted as its asString text.
			return append(value.getType() == ValueType.STRING ? "'" + text.replace("'", "''") + "'" : text);
		}
		if (expression instanceof ConstantColumn constant) {
			return write(constant.getLiteral());
		}
		if (expression instanceof ColumnReference || expression instanceof AllColumns) {
			Column column = (Column) expression;
			TableReference table = column.getTable();
			if (table != null) {
				if (table.getSchema() != null) {
					identifier(table.getSchema()).append(".");
				}
				identifier(table.getAlias()).append(".");
			}
			return column instanceof AllColumns ? append("*") : identifier(column.getName());
		}
		if (expression instanceof FunctionCall function) {
			// A handler that returns true has already written the call. Otherwise the name is
			// written as given, unquoted, followed by its arguments in parentheses.
			return functions.write(function, this) ? this : append(function.getName()).append("(").list(function.getParameters()).append(")");
		}
		if (expression instanceof ExpressionColumn column) {
			return write(column.getExpression());
		}
		if (expression instanceof CaseColumn column) {
			append("CASE");
			if (column.operand != null) {
				append(" ").write(column.operand);
			}
			for (int i = 0; i < column.conditions.size(); i++) {
				append(" WHEN ").write(column.conditions.get(i)).append(" THEN ").write(column.results.get(i));
			}
			if (column.elseResult != null) {
				append(" ELSE ").write(column.elseResult);
			}
			return append(" END");
		}
		if (expression instanceof SubqueryColumn || expression instanceof SubqueryExpression) {
			append("(");
			query(expression instanceof SubqueryColumn ? ((SubqueryColumn) expression).query : ((SubqueryExpression) expression).query);
			return append(")");
		}
		if (expression instanceof BinaryExpression binary) {
			return operand(binary.getLeft()).append(" " + binary.getOperatorText() + " ").operand(binary.getRight());
		}
		if (expression instanceof Comparison comparison) {
			return operand(comparison.getLeft()).append(" " + comparison.getOperator().text + " ").operand(comparison.getRight());
		}
		if (expression instanceof LogicalExpression logical) {
			return operand(logical.getLeft()).append(logical.getOperator() == LogicalOperator.And ? " AND " : " OR ").operand(logical.getRight());
		}
		if (expression instanceof UnaryExpression unary) {
			return append(unary.operator + " ").operand(unary.getOperand());
		}
		// Anything not matched above is taken as an ExpressionList and written as a parenthesized
		// comma list, as in IN (1, 2, 3). Any other type fails with a ClassCastException.
		return append("(").list(Arrays.asList(((ExpressionList) expression).getExpressions())).append(")");
	}
}
