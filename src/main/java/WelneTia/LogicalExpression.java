/*
 * A criterion joining two expressions with AND or OR; the operator and both operands are fixed at
 * construction.
 */
package WelneTia;

public class LogicalExpression extends Criteria {
	private final LogicalOperator operator;
	private final Expression left;
	private final Expression right;

	LogicalExpression(LogicalOperator operator, Expression left, Expression right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	public LogicalOperator getOperator() {
		return operator;
	}

	public Expression getLeft() {
		return left;
	}

	public Expression getRight() {
		return right;
	}
}
