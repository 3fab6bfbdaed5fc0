/*
 * Translates a parsed SQL SELECT into JSON text for a tree of optic operator calls, wrapped as the
 * value of a "$optic" key. buildTree handles set operations by building the left side as the main
 * operator chain and appending a union, except or intersect node that holds the right side.
 * buildQuery builds each part into shared per-query state: aggregates, selectExprs and
 * projections, plus the seenNames and columnAliases lookups. It then emits a from/join chain, a
 * pre-grouping select, group-by, having, a post-grouping select, the final column list, where,
 * order-by and limit/offset. The builders recurse through buildOperand under the mode flags
 * inWhere, inHaving, inExpression and inSelectColumn. Constructs they cannot express are added to
 * unsupportedNodes, and checkSupported turns a non-empty list into an error that translate maps to
 * a user message.
 */
package WelneTia;

import java.util.ArrayList;
import java.util.Hashtable;

@SuppressWarnings("unused")
public class SqlToOpticTranslator {

	/**
	 * Counter for generated constant column names; reset() does not clear it, so names stay
	 * distinct across both sides of a set operation built by one translator.
	 */
	private int constIndex = 0;
	/**
	 * Aggregate call nodes collected while building the select and having clauses; buildGroupBy
	 * reads them, so those clauses must be built first.
	 */
	private ArgList aggregates;
	/**
	 * Expressions for the select emitted after group-by and having, which is where aggregate
	 * results can be referenced by alias.
	 */
	private ArgList projections;
	/**
	 * Expressions for the select emitted before group-by: computed columns, grouping keys and
	 * columns that aggregates or HAVING read.
	 */
	private ArgList selectExprs;
	/**
	 * True while building a function argument or an arithmetic operand; it decides which alias is
	 * used and whether an aggregate comes back as a col reference.
	 */
	private boolean inExpression;
	/**
	 * Most recent aggregate met inside an expression; when set, the enclosing expression must be
	 * moved to the post-grouping projections.
	 */
	private FunctionCall nestedAggregate;
	/**
	 * Set while a select column is built when its expression has gone to projections or needs a
	 * generated constant column; buildSelect then skips its usual forwarding and clears the flag.
	 */
	private boolean aliasNeeded;
	/**
	 * Alias of the select column being built; aliasOf prefers it so nested calls are named after
	 * the column.
	 */
	private String currentAlias;
	private boolean inWhere;
	private boolean inHaving;
	private boolean inSelectColumn;
	/**
	 * Maps signatureOf text for an aggregate or expression to its select alias, so WHERE can refer
	 * to the already computed column.
	 */
	private Hashtable<String, String> columnAliases;
	private TableReference fromView;
	private Query query;
	/**
	 * Names already emitted: select aliases as written, lowercased column names from markSeen and
	 * generated HAVING expression names.
	 */
	private Hashtable<String, Boolean> seenNames;
	/**
	 * Nodes that could not be translated; checkSupported throws as soon as this is non-empty.
	 */
	private ArrayList<Object> unsupportedNodes = new ArrayList<Object>();

	/**
	 * Parses the SQL text and hands the statement to translate.
	 */
	public static String translateSql(String sql) throws QueryException {
		return translate(SqlStatement.parse(sql));
	}

	/**
	 * A fresh translator per call keeps the mutable per-query state from leaking between
	 * statements.
	 */
	public static String translate(SqlStatement statement) throws QueryException {
		SqlToOpticTranslator translator = new SqlToOpticTranslator();
		// Only SELECT statements are translated; any other statement type yields null.
		if (statement.getType() == StatementType.SELECT)
			try {
				return translator.toJson(statement.getQuery());
			} catch (QueryException ex) {
				// An unsupported-operator failure becomes error 393220: a Join as the first
				// recorded node gives the join message, any other first node the operator message,
				// and an empty list a generic message. Other failures are rethrown unchanged.
				if (ex instanceof DetailedQueryException) {
					if (((DetailedQueryException) ex).getDetail() instanceof UnsupportedOperatorException) {
						if (translator.unsupportedNodes.size() > 0) {
							if (translator.unsupportedNodes.get(0) instanceof Join)
								throw ErrorFactory.create(393220, ErrorCategory.SQL,
										"The operators: FULL JOIN and RIGHT JOIN are not supported by the API, please enable SupportEnhancedSQL to run the query.");
							else
								throw ErrorFactory.create(393220, ErrorCategory.SQL,
										"The operators: LIKE, IS, NONE, IN, NOTIN and CONTAINS are not supported by the API, please enable SupportEnhancedSQL to run the query.");
						} else
							throw ErrorFactory.create(393220, ErrorCategory.SQL,
									"The query you have provided is not supported by the API, please enable SupportEnhancedSQL to run the query.");
					} else {
						throw ex;
					}
				} else
					throw ex;
			}
		else
			return null;
	}

	/**
	 * Loads the function name and namespace tables that mapFunctionName and mapNamespace read.
	 */
	public SqlToOpticTranslator() {
		XQueryFunctionMappings.initialize();
	}

	public String toJson(SelectQuery query) throws QueryException {

		// The operator tree is rendered by toJsonText and becomes the single value of the $optic
		// key.
		return "{ \"$optic\": " + toJsonText(buildTree(query)) + " }";

	}

	/**
	 * For a set operation the result is the left side's operator chain with the set node appended
	 * and the outer ORDER BY after it; otherwise it is the single query's chain.
	 */
	public FunctionNode buildTree(SelectQuery query) throws QueryException {
		FunctionNode tree = null;
		FunctionNode node = null;

		// Kept as the outer query even while set-operation sides are built; buildFromJoins reads
		// its select columns to resolve join keys.
		this.query = query;

		// Default table for unqualified columns in select lists, used by buildColumnReference
		// while inSelectColumn is set.
		fromView = query.getTable();

		if (query instanceof SetOperationQuery) {

			SetOperationQuery setOp = (SetOperationQuery) query;

			// Starts as union; only EXCEPT and INTERSECT change the operator name.
			node = new FunctionNode("union");

			switch (setOp.getOperator()) {
			case EXCEPT:
				node.fn = "except";
				break;
			case INTERSECT:
				node.fn = "intersect";
				break;
			}

			// Both sides are cloned so the column rewrite below works on copies, not on the parsed
			// query.
			SelectQuery left = setOp.getLeft().clone();
			SelectQuery right = setOp.getRight().clone();

			try {
				SqlStatement statement = new SqlStatement(right);

				// Qualifies the right side's unqualified columns with the right side's own table;
				// if the rewrite throws, the unqualified clone is used.
				ColumnRenamer qualifier = new ColumnRenamer((right.getTable()));

				qualifier.rewrite(statement);

				right = statement.getQuery();
			} catch (Exception ex) {

			}

			// Built first because buildQuery resets the shared state, and the right side's build
			// must come after it.
			tree = buildQuery(left);

			node.addChild(buildQuery(right));

			// The set node becomes the last operator of the left chain, so it combines the full
			// left pipeline with the right one.
			tree.addChild(node);

			// The set operation's own ORDER BY applies to the combined rows; buildOrderBy returns
			// null for an empty list and nothing is added.
			FunctionNode orderByNode = buildOrderBy(setOp.getOrderBy());

			if (orderByNode != null) {

				tree.addChild(orderByNode);
			}

		} else {

			tree = buildQuery(query);
		}

		return tree;
	}

	/**
	 * Emits operators in this order: from/joins, pre-group select, group-by, having, post-group
	 * select, final select, where, order-by and limit/offset. Building happens in a different
	 * order because later clauses read lists filled by earlier ones.
	 */
	private FunctionNode buildQuery(SelectQuery query) throws QueryException {
		FunctionNode headNode = new FunctionNode("operators");

		// Clears lists, lookups and expression state, so the right side of a set operation does
		// not see the left side's aggregates or aliases.
		reset();

		FunctionNode selectNode;
		FunctionNode whereNode;
		FunctionNode havingNode;

		FunctionNode node = null;

		node = buildFromJoins((query.getTable()));

		// When joins exist the result is an ArgList, and each element becomes its own top-level
		// operator instead of one nested argument.
		if ((node instanceof ArgList)) {
			for (ArgList list = (ArgList) node; list != null; list = list.next) {

				headNode.addChild(list.item);
			}

		} else
			headNode.addChild(node);

		// The select must be built before having and group-by; it fills aggregates, selectExprs,
		// projections, seenNames and columnAliases, which those clauses rely on.
		selectNode = buildSelect((query.getColumns()));
		havingNode = query.getHaving() == null ? null : buildHaving((query.getHaving()));

		FunctionNode groupByNode = null;

		if ((query.getGroupBy() != null)) {

			groupByNode = buildGroupBy((query.getGroupBy()));
		}

		// Stops before anything is emitted if the select, having or group-by recorded an
		// unsupported node.
		checkSupported();

		// Emits the pre-grouping select only when at least one expression was collected.
		wrapSelect(headNode, selectExprs);

		if (groupByNode != null) {

			headNode.addChild(groupByNode);
		}

		if (havingNode != null) {

			headNode.addChild(havingNode);
		}

		wrapSelect(headNode, projections);

		// The final select lists col(alias) for every selected column, which fixes the names and
		// order of the output.
		headNode.addChild(selectNode);

		// WHERE is built after the select and placed after the projections, so in WHERE mode a
		// column must match a selected alias or a seen name.
		if ((query instanceof FilteredSelectQuery)) {

			if ((((FilteredSelectQuery) query).getWhere() != null)) {
				// An unsupported-operator failure here records the whole WHERE criteria instead of
				// propagating, and the final checkSupported then raises the standard error.
				try {
					whereNode = buildWhere((((FilteredSelectQuery) query).getWhere()));
					headNode.addChild(whereNode);
				} catch (QueryException ex) {
					if (ex instanceof DetailedQueryException) {
						if (((DetailedQueryException) ex).getDetail() instanceof UnsupportedOperatorException) {
							unsupportedNodes.add((((FilteredSelectQuery) query).getWhere()));
						} else
							throw ex;
					} else
						throw ex;
				}
			}
		}

		if ((query.getOrderBy() != null) && (query.getOrderBy().size() > 0)) {

			node = buildOrderBy((query.getOrderBy()));

			headNode.addChild(node);
		}

		// Exactly one of three forms is chosen: limit 10 offset 0 gives limit(10), limit 0 offset
		// 5 gives offset(5), and limit 10 offset 5 gives offset-limit(5, 10). When both values are
		// zero or less, nothing is added.
		if ((query.getLimit() > 0) && (query.getOffset() < 1)) {

			node = buildLimit((query.getLimit()));

			headNode.addChild(node);
		}

		if ((query.getOffset() > 0) && (query.getLimit() < 1)) {

			node = buildOffset((query.getOffset()));

			headNode.addChild(node);
		}

		if ((query.getOffset() > 0) && (query.getLimit() > 0)) {

			node = buildOffsetLimit((query.getLimit()), (query.getOffset()));

			headNode.addChild(node);
		}

		// Second check covers nodes recorded while building WHERE, ORDER BY and limits.
		checkSupported();
		return headNode;
	}

	/**
	 * The UnsupportedOperatorException detail is the marker that translate and buildQuery test
	 * for.
	 */
	public void checkSupported() throws QueryException {
		if (unsupportedNodes.size() > 0) {
			throw new DetailedQueryException(new ErrorMessage("Unsupported expression.")).withDetail(new UnsupportedOperatorException());
		}
	}

	/**
	 * The mode flags inWhere, inHaving and inSelectColumn are not touched here; the builders that
	 * set them clear them again.
	 */
	public void reset() {
		aggregates = new ArgList();
		projections = new ArgList();
		selectExprs = new ArgList();
		seenNames = new Hashtable<String, Boolean>();
		columnAliases = new Hashtable<String, String>();
		unsupportedNodes = new ArrayList<Object>();
		inExpression = false;
		nestedAggregate = null;
	}

	/**
	 * inWhere makes function calls resolve to existing select aliases and makes unknown column
	 * names count as unsupported.
	 */
	public FunctionNode buildWhere(Criteria where) throws QueryException {
		inWhere = true;
		FunctionNode node = buildOperand(where);
		inWhere = false;

		FunctionNode whereNode = new FunctionNode("where");
		whereNode.addChild(node);

		return whereNode;
	}

	/**
	 * Produces select([exprs...], null); the ArgList added as a child is written as a nested array
	 * by appendArgs.
	 */
	private void wrapSelect(FunctionNode tree, ArgList list) throws QueryException {
		FunctionNode select;

		if ((list.item != null)) {

			select = new FunctionNode("select");

			select.addChild(list);
			select.addChild(new ConstantNode(0));

			tree.addChild(select);
		}
	}

	/**
	 * Returns the base from-view alone, or an ArgList holding it followed by one join node per
	 * link, found by following each joined table's own join.
	 */
	private FunctionNode buildFromJoins(TableReference table) throws QueryException {
		FunctionNode head = buildFromSource(table);
		Join join = null;

		if (table != null) {
			join = table.getJoin();
		}

		if (join != null) {
			ArgList list = new ArgList();
			list.addChild(head);

			for (; join != null; join = join.getTable().getJoin()) {
				FunctionNode node = new FunctionNode("");

				// FULL, NATURAL and RIGHT joins are recorded as unsupported and leave the operator
				// name empty; the node is still built so the later check reports them.
				switch (join.getJoinType()) {
				case FULL:
				case NATURAL:
				case RIGHT:
					unsupportedNodes.add(join);
					break;
				case INNER:
					node.fn = "join-inner";
					break;
				case LEFT:
					node.fn = "join-left-outer";
					break;
				case CROSS:
					node.fn = "join-cross-product";
					break;
				default:
					break;
				}

				FunctionNode operators = new FunctionNode("operators");
				operators.addChild(buildFromSource(join.getTable()));
				node.addChild(operators);

				if (join.getCondition() != null) {
					FunctionNode on = new FunctionNode("on");
					// Only the two sides of the condition are used, so the comparison operator is
					// ignored; a condition that is not a comparison of two column references fails
					// with a ClassCastException.
					Comparison condition = (Comparison) join.getCondition();
					ColumnReference left = (ColumnReference) condition.getLeft();
					ColumnReference right = (ColumnReference) condition.getRight();
					ColumnReference leftColumn = left;
					ColumnReference rightColumn = right;

					// Join keys that name a selected alias refer to the aliased column itself.
					for (Column column : query.getColumns()) {
						// If several select columns share the alias, the last match wins.
						if (TextUtil.equalsIgnoreCase(left.getAlias(), column.getAlias())) {
							leftColumn = new ColumnReference(column.getTable(), column.getName());
						}
						if (TextUtil.equalsIgnoreCase(right.getAlias(), column.getAlias())) {
							rightColumn = new ColumnReference(column.getTable(), column.getName());
						}
					}

					on.addChild(buildOperand(leftColumn));
					on.addChild(buildOperand(rightColumn));
					node.addChild(on);
				}

				list.addChild(node);
			}
			return list;
		}
		return head;
	}

	/**
	 * Always four arguments: schema, view name and alias, each written as null when absent, then a
	 * final null.
	 */
	private FunctionNode buildFromSource(TableReference table) throws QueryException {
		FunctionNode node = new FunctionNode("from-view");

		if (table != null && table.getSchema() != null) {
			node.addChild(quote(table.getSchema()));
		} else {
			node.addChild(new ConstantNode(0));
		}

		if (table == null) {
			node.addChild(new ConstantNode(0));
		} else {
			node.addChild(quote(table.getName()));
		}

		if (table != null && table.hasAlias()) {
			node.addChild(quote(table.getAlias()));
		} else {
			node.addChild(new ConstantNode(0));
		}

		node.addChild(new ConstantNode(0));
		return node;
	}

	/**
	 * For each column, the alias is recorded, col(alias) goes to the final list, and the built
	 * expression goes to selectExprs with a col(alias) reference in projections, unless
	 * aliasNeeded diverted it.
	 */
	public FunctionNode buildSelect(ElementList<Column> columns) throws QueryException {
		FunctionNode node = new FunctionNode("select");
		ArrayList<FunctionNode> list = new ArrayList<FunctionNode>();

		for (Column column : columns) {
			// Cleared per column so one column's nested aggregate does not push the next column
			// into projections.
			nestedAggregate = null;
			currentAlias = column.getAlias();
			seenNames.put(currentAlias, true);

			FunctionNode colNode = new FunctionNode("col");
			colNode.addChild(quote(currentAlias));

			inSelectColumn = true;
			FunctionNode expr = buildColumn(column);
			inSelectColumn = false;

			// Aggregates come back as their argument list; each argument is computed before
			// grouping, and ConstantNode markers such as the one for * are left out.
			if (expr instanceof ArgList) {
				for (ArgList item = (ArgList) expr; item != null; item = item.next) {
					if (item.item != null && !(item.item instanceof ConstantNode) && !aliasNeeded) {
						selectExprs.addChild(item.item);
					}
				}
			} else if (!aliasNeeded) {
				selectExprs.addChild(expr);
			}

			list.add(colNode);

			if (!aliasNeeded) {
				// Forwards the computed column by its alias through the post-grouping select.
				projections.addChild(buildColumn(new ColumnReference(column.getAlias())));
			}

			aliasNeeded = false;
			currentAlias = null;
		}

		node.addList(list);
		// Trailing null argument of the final select.
		node.addChild(new ConstantNode(0));
		return node;
	}

	/**
	 * AllColumns becomes the skip marker, so * writes nothing; subquery and CASE columns are
	 * recorded as unsupported and written as null; any other column type returns null, which
	 * addChild rejects.
	 */
	public FunctionNode buildColumn(Column column) throws QueryException {
		if (column instanceof FunctionCall) {
			return buildFunctionColumn(column);
		}
		if (column instanceof AllColumns) {
			return new ConstantNode(1);
		}
		if (column instanceof ColumnReference) {
			return buildColumnReference(column);
		}
		if (column instanceof ConstantColumn) {
			return buildConstantColumn(column);
		}
		if (column instanceof ExpressionColumn) {
			return buildExpressionColumn((ExpressionColumn) column);
		}
		if (!(column instanceof SubqueryColumn) && !(column instanceof CaseColumn)) {
			return null;
		}
		unsupportedNodes.add(column);
		return new ConstantNode(0);
	}

	private FunctionNode buildFunctionColumn(Column column) throws QueryException {
		FunctionCall function = (FunctionCall) column;

		// In WHERE, a call is replaced by col(alias) when the select already computed the same
		// signature; otherwise it is recorded as unsupported but still built.
		if (inWhere) {
			if (columnAliases.containsKey(signatureOf(resolveExpression(function)))) {
				FunctionNode node = new FunctionNode("col");
				node.addChild(quote(columnAliases.get(signatureOf(resolveExpression(function)))));
				return node;
			}
			unsupportedNodes.add(column);
		}

		ElementList<Expression> parameters = function.getParameters();

		if (TextUtil.equalsIgnoreCase(function.getName(), "NEGATE")) {
			return buildNegate(function, parameters);
		}
		if (TextUtil.equalsIgnoreCase(function.getName(), "EXPR")) {
			return buildExprFunction(column, parameters);
		}
		return buildFunction(function);
	}

	/**
	 * EXPR calls are turned into an ExpressionColumn so their signature matches the one
	 * buildExpressionColumn registered; if conversion fails, the call itself is used.
	 */
	private Column resolveExpression(FunctionCall function) {
		Column column = function;

		if (TextUtil.equalsIgnoreCase(function.getName(), "EXPR")) {
			column = toExpressionColumn(function);
			if (column == null) {
				column = function;
			}
		}
		return column;
	}

	// EXPR(operator, left, right) as an expression column, or null if it cannot be built.
	private ExpressionColumn toExpressionColumn(FunctionCall function) {
		try {
			BinaryExpression expression = new BinaryExpression(
					OperatorParser.parse(function.getParameters().get(0).getValue().asString(null)),
					function.getParameters().get(1), function.getParameters().get(2));
			return new ExpressionColumn(function.getAlias(), expression, function.hasAlias());
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Emits modulo(add(multiply(2, x), 1), 3) under the column alias, for example x = 0 gives 1
	 * and x = 1 gives (2 + 1) mod 3 = 0.
	 */
	private FunctionNode buildNegate(FunctionCall function, ElementList<Expression> parameters) throws QueryException {
		FunctionNode modulo = new FunctionNode("modulo");
		FunctionNode add = new FunctionNode("add");
		FunctionNode multiply = new FunctionNode("multiply");

		multiply.addChild(2);

		if (parameters.size() != 1) {
			throw ErrorFactory.create(393218, ErrorCategory.SQL,
					"The specified expression: [{0}], has an incorrect number of parameters.", "negate");
		}

		multiply.addChild(buildOperand(parameters.get(0)));
		add.addChild(multiply);
		add.addChild(1);
		modulo.addChild(add);
		modulo.addChild(3);

		return new AliasNode(quote(function.getAlias()), modulo);
	}

	/**
	 * EXPR takes exactly three parameters: operator text, left and right. CONCAT becomes a concat
	 * call on the last two, and any other operator becomes an aliased expression column; any
	 * failure while parsing or building is wrapped into a QueryException.
	 */
	private FunctionNode buildExprFunction(Column column, ElementList<Expression> parameters) throws QueryException {
		if (parameters.size() != 3) {
			throw ErrorFactory.create(393218, ErrorCategory.SQL,
					"The specified expression: [{0}], has an incorrect number of parameters.", "expr");
		}

		BinaryExpression expression;

		try {
			ArithmeticOperator operator = OperatorParser.parse(parameters.get(0).getValue().asString(null));

			if (operator == ArithmeticOperator.CONCAT) {
				ElementList<Expression> concatParameters = new ElementList<Expression>();
				boolean first = true;

				// The first parameter is the operator itself.
				for (Expression parameter : parameters) {
					if (first) {
						first = false;
						continue;
					}
					concatParameters.add(parameter);
				}
				return buildOperand(new FunctionCall("concat", concatParameters));
			}

			expression = new BinaryExpression(operator, parameters.get(1), parameters.get(2));
		} catch (Exception ex) {
			throw ExceptionWrapper.wrap(ex);
		}

		return buildOperand(new ExpressionColumn(aliasOf(column), expression));
	}

	private FunctionNode buildFunction(FunctionCall function) throws QueryException {
		String name = function.getName();
		// The name is mapped through XQueryFunctionMappings; a null namespace means the function
		// is unknown, so it is recorded as unsupported.
		FunctionNode node = new FunctionNode(mapFunctionName(name));

		node.ns = mapNamespace(name);

		if (node.ns == null) {
			unsupportedNodes.add(function);
		}

		boolean aggregate = isAggregate(name);

		// An aggregate's first argument is its output name: its own alias inside an expression,
		// otherwise the select column alias.
		if (aggregate) {
			if (inExpression) {
				node.addChild(quote(function.getAlias()));
			} else {
				node.addChild(quote(aliasOf(function)));
			}
		}

		ArgList arguments = new ArgList();

		for (Expression parameter : function.getParameters()) {
			if (parameter == null) {
				continue;
			}

			// An aggregate applied directly to another aggregate is recorded as unsupported.
			if (aggregate && parameter instanceof FunctionCall && isAggregate(((FunctionCall) parameter).getName())) {
				unsupportedNodes.add(function);
			}

			// The previous flag is restored after each argument, so nesting depth is tracked
			// correctly.
			boolean wasInExpression = inExpression;
			inExpression = true;
			FunctionNode argument = buildOperand(parameter);
			inExpression = wasInExpression;

			if (parameter instanceof AllColumns) {
				argument = new ConstantNode(1);
			}

			// EXPR arguments and fn-namespace column arguments are wrapped in as(alias, ...) in
			// the argument list that aggregates return to buildSelect.
			if (isExprFunction(parameter)) {
				FunctionCall call = (FunctionCall) parameter;
				arguments.addChild(new AliasNode(quote(call.getAlias()), argument));
			} else if (argument.ns != null && argument.ns.equals("fn") && parameter instanceof Column) {
				arguments.addChild(new AliasNode(quote(((Column) parameter).getAlias()), argument));
			} else {
				arguments.addChild(argument);
			}

			if (!aggregate) {
				node.addChild(argument);
				continue;
			}

			// Aggregate arguments must be column names: * is skipped, literals become generated
			// columns, columns become col(alias), and anything else is unsupported.
			if (parameter instanceof AllColumns) {
				node.addChild(new ConstantNode(1));
				continue;
			}

			// Aggregates take column names, so a literal argument becomes a generated constant column.
			if (parameter instanceof Literal) {
				Literal literal = (Literal) parameter;
				// The first literal yields "__const@index@0" and the counter moves to 1; the
				// constant is computed in the pre-grouping select and the aggregate reads it by
				// name.
				String constName = "__const@index@" + this.constIndex++;
				selectExprs.addChild(buildOperand(new ConstantColumn(constName, literal)));
				node.addChild("\"" + constName + "\"");
				aliasNeeded = true;
				continue;
			}

			if (parameter instanceof Column) {
				Column columnParameter = (Column) parameter;
				FunctionNode colNode = new FunctionNode("col");
				colNode.addChild(quote(columnParameter.getAlias()));
				node.addChild(colNode);
				continue;
			}

			unsupportedNodes.add(function);
		}

		// Aggregates are collected for group-by; top-level ones also register their signature so
		// WHERE can find them by alias.
		if (aggregate) {
			aggregates.addChild(node);

			if (!inExpression) {
				columnAliases.put(signatureOf(function), function.getAlias());
			}
		}

		FunctionNode result = new FunctionNode("col");

		if (inExpression) {
			result.addChild(quote(function.getAlias()));
		} else {
			result.addChild(quote(aliasOf(function)));
		}

		// An aggregate inside an expression is replaced by a reference to its alias, and
		// nestedAggregate tells the enclosing expression to move to projections.
		if (inExpression && aggregate) {
			nestedAggregate = function;
			return result;
		}

		// A scalar call at top level becomes as(alias, call). If one of its arguments held an
		// aggregate, that as node goes to projections and the skip marker is returned so nothing
		// enters the pre-grouping select.
		if (!aggregate) {
			if (!inExpression && !inHaving) {
				FunctionNode alias = new FunctionNode("as");
				alias.addChild(quote(aliasOf(function)));
				alias.addChild(node);

				if (nestedAggregate != null) {
					aliasNeeded = true;
					projections.addChild(alias);
					return new ConstantNode(1);
				}
				return alias;
			}
			return node;
		}

		// A top-level aggregate yields col(alias) in HAVING, and otherwise its argument list for
		// buildSelect to compute before grouping.
		return inHaving ? result : arguments;
	}

	/**
	 * Builds a text key from a column's structure, for example SUM over a column price aliased
	 * price gives "SUM_priceprice_price".
	 */
	private String signatureOf(Column column) throws QueryException {
		StringBuilder builder = new StringBuilder();

		builder.append(column.getName());

		if (column instanceof FunctionCall) {
			for (Expression parameter : ((FunctionCall) column).getParameters()) {
				builder.append("_");
				builder.append(signatureOfOperand(parameter));
			}
		} else if (column instanceof ExpressionColumn) {
			builder.append(signatureOfOperand(((ExpressionColumn) column).getExpression()));
		} else {
			builder.append(column.getName()).append("_").append(column.getAlias());
		}

		return builder.toString();
	}

	/**
	 * Constants contribute their text, binary expressions left text + operator text + right text,
	 * and other expressions nothing.
	 */
	private String signatureOfOperand(Expression expression) throws QueryException {
		if (expression instanceof Column) {
			return signatureOf((Column) expression);
		}
		if (expression.isConstant()) {
			return expression.getValue().asString("");
		}
		if (expression instanceof BinaryExpression) {
			BinaryExpression binary = (BinaryExpression) expression;
			return signatureOfOperand(binary.getLeft()) + binary.getOperatorText() + signatureOfOperand(binary.getRight());
		}
		return "";
	}

	private FunctionNode buildColumnReference(Column column) throws QueryException {
		FunctionNode node = new FunctionNode("col");

		// In WHERE, a column that is neither a registered alias nor a seen name is recorded as
		// unsupported.
		if (inWhere && !columnAliases.containsKey(column.getAlias()) && !seenNames.containsKey(column.getAlias())) {
			unsupportedNodes.add(column);
		}

		TableReference table = column.getTable();

		// Only select-list columns fall back to the FROM table; elsewhere an unqualified column
		// stays a bare col(name).
		if (table == null && inSelectColumn) {
			table = fromView;
		}

		// Qualified columns become schema-col(schema, table alias, name) or view-col(table alias,
		// name).
		if (table != null) {
			if (table.getSchema() != null) {
				node.fn = "schema-col";
				node.addChild(quote(table.getSchema()));
			} else {
				node.fn = "view-col";
			}
			node.addChild(quote(table.getAlias()));
		}

		node.addChild(quote(column.getName()));

		// The first reference to each name inside HAVING or an expression is also added to the
		// pre-grouping select, so the column is still available after grouping; markSeen is
		// evaluated only in those modes.
		if ((inHaving || inExpression) && markSeen(column)) {
			selectExprs.addChild(node);
		}

		// The comparison is case-sensitive; any difference between name and alias wraps the node
		// in as(alias, ...).
		if (column.getName().equals(column.getAlias())) {
			return node;
		}

		return new AliasNode(quote(column.getAlias()), node);
	}

	// Returns true the first time a column name (case-insensitive) is seen.
	private boolean markSeen(Column column) {
		if (!seenNames.containsKey(column.getName().toLowerCase())) {
			seenNames.put(column.getName().toLowerCase(), true);
			return true;
		}
		return false;
	}

	private FunctionNode buildConstantColumn(Column column) throws QueryException {
		// The value is always written as a quoted string, whatever its type.
		return new AliasNode(quote(column.getAlias()), quote(column.getValue().asString("")));
	}

	private FunctionNode buildExpressionColumn(ExpressionColumn column) throws QueryException {
		FunctionNode node = new FunctionNode("as");
		Expression expression = column.getExpression();
		String name = column.getAlias();

		// Naming: a nested expression uses its own alias; in HAVING a unique name is generated,
		// for example alias t with t_EXPR_0 already seen gives t_EXPR_1; otherwise the select
		// alias is used.
		if (inExpression) {
			node.addChild(quote(column.getAlias()));
		} else if (this.inHaving) {
			int index = 0;
			for (name = column.getAlias() + "_EXPR_" + index; seenNames.containsKey(name); name = column.getAlias() + "_EXPR_" + ++index) {
			}
			seenNames.put(name, true);
			node.addChild(quote(name));
		} else {
			node.addChild(quote(aliasOf(column)));
		}

		// Cleared so the check below sees only aggregates found inside this expression.
		nestedAggregate = null;

		// A nested expression is inlined as a bare operand with no as wrapper.
		if (inExpression) {
			return buildOperand(expression);
		}

		// Reached only when inExpression was false, so the finally block's reset to false restores
		// the caller's state.
		inExpression = true;

		try {
			node.addChild(buildOperand(expression));

			// An expression containing an aggregate can only be computed after grouping: its as
			// node goes to projections, its signature is registered for WHERE, and the select
			// receives col(alias).
			if (nestedAggregate != null) {
				FunctionNode colNode = new FunctionNode("col");
				colNode.addChild(quote(aliasOf(column)));
				aliasNeeded = true;
				projections.addChild(node);
				columnAliases.put(signatureOf(column), column.getAlias());
				nestedAggregate = null;
				return colNode;
			}

			if (!this.inHaving) {
				return node;
			}

			// In HAVING, the expression is computed in the pre-grouping select and the filter
			// compares the generated column by name.
			selectExprs.addChild(node);
			return buildColumn(new ColumnReference(name));
		} finally {
			inExpression = false;
		}
	}

	/**
	 * Inside a select column every nested call takes that column's alias; outside, the node's own
	 * alias is used.
	 */
	private String aliasOf(Column column) {
		if (currentAlias != null) {
			return currentAlias;
		}
		return column.getAlias();
	}

	private FunctionNode buildHaving(Criteria criteria) throws QueryException {
		FunctionNode node = new FunctionNode("where");

		// inHaving makes aggregates return col(alias) references and expressions get generated
		// column names.
		inHaving = true;
		node.addChild(buildOperand(criteria));
		inHaving = false;

		return node;
	}

	public FunctionNode buildOperand(Expression expression) throws QueryException {
		// Subqueries and unary expressions are recorded as unsupported and written as null; a
		// unary over a subquery records both nodes.
		if (expression instanceof SubqueryExpression) {
			unsupportedNodes.add(expression);
			return new ConstantNode(0);
		}

		if (expression instanceof UnaryExpression) {
			if (((UnaryExpression) expression).getOperand() instanceof SubqueryExpression) {
				buildOperand(((UnaryExpression) expression).getOperand());
			}
			unsupportedNodes.add(expression);
			return new ConstantNode(0);
		}

		if (expression instanceof Comparison) {
			return buildComparison((Comparison) expression);
		}

		if (expression instanceof Literal) {
			return buildLiteral((Literal) expression);
		}

		if (expression instanceof LogicalExpression) {
			return buildLogical((LogicalExpression) expression);
		}

		if (expression instanceof Column) {
			return buildColumn((Column) expression);
		}

		// Arithmetic sets inExpression and clears it only if it was clear before, so an enclosing
		// expression keeps its mode.
		if (expression instanceof BinaryExpression) {
			boolean wasInExpression = inExpression;
			inExpression = true;
			try {
				return buildArithmetic((BinaryExpression) expression);
			} finally {
				if (!wasInExpression) {
					inExpression = false;
				}
			}
		}

		if (expression instanceof ExpressionList) {
			ExpressionList list = (ExpressionList) expression;
			FunctionNode node = new FunctionNode("expressions");
			Expression[] expressions = list.getExpressions();

			for (Expression item : expressions) {
				node.addChild(buildOperand(item));
			}
			return node;
		}

		// Any other expression type yields null, which addChild rejects.
		return null;
	}

	private FunctionNode buildArithmetic(BinaryExpression expression) throws QueryException {
		FunctionNode node = new FunctionNode("");

		// CONCAT maps to group-concat; operators not listed leave an empty operator name.
		switch (expression.getOperator()) {
		case CONCAT:
			node.fn = "group-concat";
			break;
		case PLUS:
			node.fn = "add";
			break;
		case MINUS:
			node.fn = "subtract";
			break;
		case MULTIPLY:
			node.fn = "multiply";
			break;
		case DIVIDE:
			node.fn = "divide";
			break;
		case MODULUS:
			node.fn = "modulo";
			break;
		default:
			break;
		}

		node.addChild(buildOperand(expression.getLeft()));
		node.addChild(buildOperand(expression.getRight()));
		return node;
	}

	private FunctionNode buildLogical(LogicalExpression expression) throws QueryException {
		// Operators other than And and Or leave the name null.
		FunctionNode node = new FunctionNode(null);

		if (expression.getOperator() == LogicalOperator.And) {
			node.fn = "and";
		} else if (expression.getOperator() == LogicalOperator.Or) {
			node.fn = "or";
		}

		node.addChild(buildOperand(expression.getLeft()));
		node.addChild(buildOperand(expression.getRight()));
		return node;
	}

	private FunctionNode buildLiteral(Literal literal) {
		String text = literal.getValue().asString(null);

		// String literals that parse as date-times are rewritten as a full timestamp when any time
		// field is non-zero, and as a date only otherwise; text that fails to parse is kept as
		// written.
		if (literal.getValue().getType() == ValueType.STRING) {
			// String literals that parse as dates are written in ISO form.
			try {
				DateTimeValue parsed = DateTimeValue.parse(text, true);
				DateTimeValue plain = DateTimeValue.parse(text);

				if (plain.getHour() + plain.getMinute() + plain.getSecond() + plain.getMillisecond() > 0) {
					text = parsed.format("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ", true);
				} else {
					text = parsed.format("yyyy-MM-dd", true);
				}
			} catch (Exception ex) {
			}
			text = quote(text);
		}

		// Booleans and nulls are written in lowercase, and numbers as written.
		if (literal.getValue().getType() == ValueType.BOOLEAN || literal.getValue().getType() == ValueType.NULL) {
			text = text.toLowerCase();
		}

		return new LiteralNode(text);
	}

	private FunctionNode buildComparison(Comparison comparison) throws QueryException {
		FunctionNode node = new FunctionNode("");

		switch (comparison.getOperator()) {
		case EQUAL:
			node.fn = "eq";
			break;
		case BIGGER_EQUAL:
			node.fn = "ge";
			break;
		case BIGGER:
			node.fn = "gt";
			break;
		case SMALLER_EQUAL:
			node.fn = "le";
			break;
		case SMALLER:
			node.fn = "lt";
			break;
		case NOT_EQUAL:
			node.fn = "ne";
			break;
		// IS_NOT becomes not(left, right) with both operands.
		case IS_NOT:
			node.fn = "not";
			break;
		case NONE:
		case IS:
		case FALSE:
		case LIKE:
		case IN:
		case NOT_IN:
		case CONTAINS:
		// These operators are recorded as unsupported; the node is still built with an empty
		// operator name.
		case CUSTOM:
			unsupportedNodes.add(comparison);
			break;
		default:
			break;
		}

		node.addChild(buildOperand(comparison.getLeft()));
		node.addChild(buildOperand(comparison.getRight()));
		return node;
	}

	private FunctionNode buildLimit(int limit) throws QueryException {
		FunctionNode node = new FunctionNode("limit");
		node.addChild(limit);
		return node;
	}

	private FunctionNode buildOffset(int offset) throws QueryException {
		FunctionNode node = new FunctionNode("offset");
		node.addChild(offset);
		return node;
	}

	private FunctionNode buildOffsetLimit(int limit, int offset) throws QueryException {
		FunctionNode node = new FunctionNode("offset-limit");
		// Offset comes before limit in the argument list.
		node.addChild(offset);
		node.addChild(limit);
		return node;
	}

	/**
	 * Returns null when there are no items; each item must be a Column and becomes asc(...) or
	 * desc(...).
	 */
	private FunctionNode buildOrderBy(ElementList<OrderByItem> items) throws QueryException {
		FunctionNode node = new FunctionNode("order-by");

		if (items != null && items.size() != 0) {
			ArrayList<FunctionNode> list = new ArrayList<FunctionNode>();

			for (OrderByItem item : items) {
				FunctionNode order = new FunctionNode(item.getDirection() == SortDirection.Asc ? "asc" : "desc");
				order.addChild(buildColumn((Column) item.getColumn()));
				list.add(order);
			}

			node.addList(list);
			return node;
		}
		return null;
	}

	public FunctionNode buildGroupBy(ElementList<Expression> columns) throws QueryException {
		FunctionNode node = null;

		// GROUP BY keys with no aggregate in the query are each recorded as unsupported.
		if (aggregates.item == null && columns != null && columns.size() > 0) {
			for (Object column : columns) {
				unsupportedNodes.add(column);
			}
		}

		if (aggregates.item != null || columns != null && columns.size() > 0) {
			node = buildGroupByNode(columns, aggregates);
		}

		return node;
	}

	/**
	 * Produces group-by(keys, aggregates): keys as a nested array, or null when there are none;
	 * each key is also computed in the pre-grouping select.
	 */
	private FunctionNode buildGroupByNode(ElementList<Expression> columns, ArgList aggregates) throws QueryException {
		FunctionNode node = new FunctionNode("group-by");
		ArrayList<FunctionNode> list = new ArrayList<FunctionNode>();
		boolean hasColumns = false;

		for (Expression column : columns) {
			FunctionNode item = buildOperand(column);
			list.add(item);
			selectExprs.addChild(item);
			hasColumns = true;
		}

		if (!hasColumns) {
			node.addChild(new ConstantNode(0));
		}

		ArgList aggregateList = new ArgList();

		// Existing aggregates are spliced into one nested array; with none, the skip marker makes
		// that array empty.
		if (aggregates.item != null) {
			aggregateList.addChild(aggregates);
		} else {
			aggregateList.addChild(new ConstantNode(1));
		}

		if (list.size() > 0) {
			node.addList(list);
		}

		node.addChild(aggregateList);
		return node;
	}

	/**
	 * LiteralNode text is written raw; other nodes become an object with ns, fn and args, and a
	 * null ns or fn is written as the quoted text null.
	 */
	private String toJsonText(FunctionNode node) {
		if (node instanceof LiteralNode) {
			return ((LiteralNode) node).text;
		}

		StringBuilder builder = new StringBuilder("{ ");

		builder.append(quote("ns")).append(": ").append(quote(node.ns)).append(",");
		builder.append(quote("fn")).append(": ").append(quote(node.fn)).append(",");
		builder.append(quote("args")).append(": ");

		appendArgs(builder, node.args);

		return builder.toString() + " }";
	}

	private void appendArgs(StringBuilder builder, ArgList args) {
		builder.append("[");

		if (args == null) {
			builder.append("]");
			return;
		}

		boolean first = true;
		ArgList current = args;

		while (current != null) {
			FunctionNode item = current.item;

			// Value 1 is dropped with no separating comma; 0 writes null and 2 writes an empty
			// array.
			if (item instanceof ConstantNode && ((ConstantNode) item).value == 1) {
				current = current.next;
				continue;
			}

			if (!first) {
				builder.append(",");
			}
			first = false;

			if (item instanceof LiteralNode) {
				builder.append(((LiteralNode) item).text);
			} else if (item instanceof ArgList) {
				// A nested ArgList is written as a nested JSON array.
				appendArgs(builder, (ArgList) item);
			} else if (item instanceof ConstantNode) {
				if (((ConstantNode) item).value == 0) {
					builder.append("null");
				}
				if (((ConstantNode) item).value == 2) {
					builder.append("[]");
				}
			} else {
				builder.append(toJsonText(item));
			}

			current = current.next;
		}

		builder.append("]");
	}

	/**
	 * Lookup is by lowercased name; an unmapped name is used in lowercase.
	 */
	private static String mapFunctionName(String name) {
		if (XQueryFunctionMappings.functionNames.containsKey(name.toLowerCase())) {
			return XQueryFunctionMappings.functionNames.get(name.toLowerCase());
		}
		return name.toLowerCase();
	}

	/**
	 * If the name has no namespace of its own, the namespace of the name it maps to is used; null
	 * means unknown.
	 */
	private static String mapNamespace(String name) {
		if (XQueryFunctionMappings.namespaces.containsKey(name.toLowerCase())) {
			return XQueryFunctionMappings.namespaces.get(name.toLowerCase());
		}
		if (XQueryFunctionMappings.functionNames.containsKey(name.toLowerCase())) {
			return mapNamespace(XQueryFunctionMappings.functionNames.get(name.toLowerCase()));
		}
		return null;
	}

	/**
	 * Case-insensitive test against a fixed set of ten aggregate names.
	 */
	private boolean isAggregate(String name) {
		return TextUtil.equalsIgnoreCase(name, "max") || TextUtil.equalsIgnoreCase(name, "min")
				|| TextUtil.equalsIgnoreCase(name, "count") || TextUtil.equalsIgnoreCase(name, "sum")
				|| TextUtil.equalsIgnoreCase(name, "array_aggregate") || TextUtil.equalsIgnoreCase(name, "uda")
				|| TextUtil.equalsIgnoreCase(name, "group_concat") || TextUtil.equalsIgnoreCase(name, "sample")
				|| TextUtil.equalsIgnoreCase(name, "sequence_aggregate") || TextUtil.equalsIgnoreCase(name, "avg");
	}

	private boolean isExprFunction(Expression expression) {
		return expression instanceof FunctionCall && TextUtil.equalsIgnoreCase(((FunctionCall) expression).getName(), "EXPR");
	}

	private static String quote(String text) {
		String value = String.valueOf(text);
		StringBuilder builder = new StringBuilder(value.length() + 2);
		builder.append('"');
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '"':
				builder.append("\\\"");
				break;
			case '\\':
				builder.append("\\\\");
				break;
			case '\n':
				builder.append("\\n");
				break;
			case '\r':
				builder.append("\\r");
				break;
			case '\t':
				builder.append("\\t");
				break;
			case '\b':
				builder.append("\\b");
				break;
			case '\f':
				builder.append("\\f");
				break;
			default:
				if (c < 0x20) {
					builder.append(String.format("\\u%04x", (int) c));
				} else {
					builder.append(c);
				}
				break;
			}
		}
		builder.append('"');
		return builder.toString();
	}

	public ArrayList<Object> getUnsupportedNodes() {
		// Returns the live list, which reset() replaces at the start of each query.
		return unsupportedNodes;
	}

	public static class UnsupportedOperatorException extends ErrorDetail {
	}

	// Qualifies unqualified column references with the given table.
	static class ColumnRenamer extends QueryRewriter {
		private TableReference defaultTable;

		public ColumnRenamer(TableReference table) {
			defaultTable = table;
		}

		@Override
		protected Column rewriteColumn(Column column) throws Exception {
			// Unqualified references receive the default table, and any alias is kept; other
			// column kinds go to the base rewriter.
			if (column instanceof ColumnReference) {
				if (column.hasAlias()) {
					return new ColumnReference(column.getTable() == null ? defaultTable : column.getTable(), column.getName(),
							column.getAlias());
				}
				return new ColumnReference(column.getTable() == null ? defaultTable : column.getTable(), column.getName());
			}
			return super.rewriteColumn(column);
		}
	}

	// value: 0 is written as null, 1 is skipped, 2 is written as an empty array.
	public static class ConstantNode extends FunctionNode {
		public int value;

		public ConstantNode(int value) {
			super(null);
			this.value = value;
		}
	}

	/**
	 * The text is written verbatim, so callers pass already quoted strings or raw JSON values.
	 */
	public static class LiteralNode extends FunctionNode {
		public String text;

		public LiteralNode(String text) {
			super(null);
			this.text = text;
		}
	}

	public static class AliasNode extends FunctionNode {
		/**
		 * The alias argument is already quoted, and is written as given.
		 */
		public AliasNode(String alias, FunctionNode node) throws QueryException {
			super("as");
			addChild(new LiteralNode(alias));
			addChild(node);
		}

		public AliasNode(String alias, String value) throws QueryException {
			super("as");
			addChild(new LiteralNode(alias));
			addChild(new LiteralNode(value));
		}
	}

	/**
	 * A singly linked list cell that is also a node, so a whole list can be passed as one argument
	 * and written as a nested array.
	 */
	public static class ArgList extends FunctionNode {
		public ArgList next;
		public FunctionNode item;

		public ArgList() {
			super(null);
		}

		public ArgList(String fn) {
			super(fn);
		}

		@Override
		public void addChild(FunctionNode child) throws QueryException {
			if (child == null) {
				throw ErrorFactory.create(0, "Invalid argument, null value.", new Object[0]);
			}

			ArgList last;
			// Walks to the first empty cell, creating a new cell after the last filled one; an
			// empty list fills itself first.
			for (last = this; last.item != null; last = last.next) {
				if (last.next == null) {
					last.next = new ArgList();
				}
			}

			last.item = child;

			// Another list is spliced in rather than nested.
			if (child instanceof ArgList) {
				last.item = ((ArgList) child).item;
				last.next = ((ArgList) child).next;
			}
		}
	}

	/**
	 * Operator call with namespace defaulting to op; arguments form a linked list, and lastArg
	 * keeps the tail for appending.
	 */
	public static class FunctionNode {
		public String ns;
		public String fn;
		public ArgList args;
		public ArgList lastArg;

		public FunctionNode(String fn) {
			this.fn = fn;
			ns = "op";
			lastArg = null;
		}

		public void addChild(int value) throws QueryException {
			addChild(new LiteralNode(value + ""));
		}

		public void addChild(String text) throws QueryException {
			addChild(new LiteralNode(text));
		}

		// Adds the nodes as a single nested array argument.
		public void addList(ArrayList<FunctionNode> list) {
			// Each node is copied into a new chain, which becomes one argument.
			ArgList first = null;
			ArgList last = null;

			for (FunctionNode node : list) {
				if (first == null) {
					first = new ArgList();
					first.item = node.copy();
					last = first;
					continue;
				}
				last.next = new ArgList();
				last.next.item = node.copy();
				last = last.next;
			}

			ArgList arg = new ArgList();
			arg.item = first;
			appendArg(arg);
		}

		/**
		 * Shallow copy keeping the subclass: the args list and, for an ArgList, its item and next
		 * chain are shared with the original.
		 */
		private FunctionNode copy() {
			FunctionNode copy = new FunctionNode(fn);

			if (this instanceof ArgList) {
				copy = new ArgList(fn);
				((ArgList) copy).item = ((ArgList) this).item;
				((ArgList) copy).next = ((ArgList) this).next;
			}

			if (this instanceof LiteralNode) {
				copy = new LiteralNode(fn);
				((LiteralNode) copy).text = ((LiteralNode) this).text;
			}

			if (this instanceof ConstantNode) {
				copy = new ConstantNode(((ConstantNode) this).value);
			}

			copy.ns = ns;
			copy.args = args;
			copy.lastArg = lastArg;
			return copy;
		}

		/**
		 * Appends a copy of the child, so later changes to the child's ns or fn do not reach this
		 * parent, though its arguments are still shared.
		 */
		public void addChild(FunctionNode child) throws QueryException {
			if (child == null) {
				throw ErrorFactory.create(0, "Invalid argument, null value.", new Object[0]);
			}

			ArgList arg = new ArgList();
			arg.item = child.copy();
			appendArg(arg);
		}

		/**
		 * Links the new cell after the tail; the first cell appended also becomes the head.
		 */
		private void appendArg(ArgList arg) {
			if (lastArg != null) {
				lastArg.next = arg;
			}

			lastArg = arg;

			if (args == null) {
				args = lastArg;
			}
		}
	}

}
