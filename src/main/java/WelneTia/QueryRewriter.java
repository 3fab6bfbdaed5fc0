/*
 * Walks a statement's select query and replaces each column and expression with a rewritten copy.
 * It builds new function call, expression column, comparison, logical, binary, unary and list
 * nodes around rewritten children. rewriteColumn and the private rewriteExpression call each
 * other, so an override of rewriteColumn applies to every column reached, including those nested
 * in function arguments and operators. Node types not matched are returned as they are.
 */
package WelneTia;

/**
 * Rewrites the columns of a statement's query in place (select list, WHERE, GROUP BY, HAVING,
 * ORDER BY, inside functions and operators; not inside sub-queries). Subclasses override rewriteColumn.
 */
public class QueryRewriter {
	public void rewrite(SqlStatement statement) throws Exception {
		SelectQuery query = statement.getQuery();
		ElementList<Column> columns = query.getColumns();
		for (int i = 0; i < columns.size(); i++) {
			columns.set(i, rewriteColumn(columns.get(i)));
		}
		// Only FilteredSelectQuery has a WHERE clause. The result is cast back to Criteria, so a
		// rewrite there must return a Criteria node or the cast throws.
		if (query instanceof FilteredSelectQuery && ((FilteredSelectQuery) query).where != null) {
			((FilteredSelectQuery) query).where = (Criteria) rewriteExpression(((FilteredSelectQuery) query).where);
		}
		if (query.groupBy != null) {
			for (int i = 0; i < query.groupBy.size(); i++) {
				query.groupBy.set(i, rewriteExpression(query.groupBy.get(i)));
			}
		}
		if (query.having != null) {
			query.having = (Criteria) rewriteExpression(query.having);
		}
		if (query.orderBy != null) {
			for (int i = 0; i < query.orderBy.size(); i++) {
				OrderByItem item = query.orderBy.get(i);
				// Each order item is rebuilt with its original direction, because only the sort
				// expression changes.
				query.orderBy.set(i, new OrderByItem(rewriteExpression(item.getColumn()), item.getDirection()));
			}
		}
	}

	protected Column rewriteColumn(Column column) throws Exception {
		if (column instanceof FunctionCall) {
			ElementList<Expression> parameters = new ElementList<Expression>();
			for (Expression parameter : ((FunctionCall) column).getParameters()) {
				parameters.add(rewriteExpression(parameter));
			}
			// The new call keeps the name, alias and alias flag; only its arguments are replaced.
			return new FunctionCall(column.getName(), parameters, column.getAlias(), column.hasAlias());
		}
		if (column instanceof ExpressionColumn) {
			return new ExpressionColumn(column.getAlias(), rewriteExpression(((ExpressionColumn) column).getExpression()), column.hasAlias());
		}
		return column;
	}

	private Expression rewriteExpression(Expression expression) throws Exception {
		// Columns are tested first, so a FunctionCall or ExpressionColumn used inside an
		// expression still passes through rewriteColumn and any override of it.
		if (expression instanceof Column) {
			return rewriteColumn((Column) expression);
		}
		if (expression instanceof Comparison) {
			Comparison comparison = (Comparison) expression;
			return new Comparison(comparison.getOperator(), rewriteExpression(comparison.getLeft()), rewriteExpression(comparison.getRight()));
		}
		if (expression instanceof LogicalExpression) {
			LogicalExpression logical = (LogicalExpression) expression;
			return new LogicalExpression(logical.getOperator(), rewriteExpression(logical.getLeft()), rewriteExpression(logical.getRight()));
		}
		if (expression instanceof BinaryExpression) {
			BinaryExpression binary = (BinaryExpression) expression;
			return new BinaryExpression(binary.getOperator(), rewriteExpression(binary.getLeft()), rewriteExpression(binary.getRight()));
		}
		if (expression instanceof UnaryExpression) {
			UnaryExpression unary = (UnaryExpression) expression;
			return new UnaryExpression(unary.operator, rewriteExpression(unary.getOperand()));
		}
		if (expression instanceof ExpressionList) {
			// The array is cloned so that the original list's array is not changed while the copy
			// is filled.
			Expression[] items = ((ExpressionList) expression).getExpressions().clone();
			for (int i = 0; i < items.length; i++) {
				items[i] = rewriteExpression(items[i]);
			}
			return new ExpressionList(items);
		}
		return expression;
	}
}
