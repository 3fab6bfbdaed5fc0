/*
 * Holds one comparison condition: an operator with its left and right operand expressions, fixed
 * at construction and read back through getters.
 */
package WelneTia;

public class Comparison extends Criteria {
	private final ComparisonOperator operator;
	private final Expression left;
	private final Expression right;

	Comparison(ComparisonOperator operator, Expression left, Expression right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	public ComparisonOperator getOperator() {
		return operator;
	}

	public Expression getLeft() {
		return left;
	}

	public Expression getRight() {
		return right;
	}
}
