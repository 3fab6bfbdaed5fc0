/*
 * An immutable expression node applying an ArithmeticOperator to left and right operands;
 * getOperatorText gives its symbol, e.g. "||" for CONCAT.
 */
package WelneTia;

public class BinaryExpression extends Expression {
	private final ArithmeticOperator operator;
	private final Expression left;
	private final Expression right;

	public BinaryExpression(ArithmeticOperator operator, Expression left, Expression right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	public ArithmeticOperator getOperator() {
		return operator;
	}

	public String getOperatorText() {
		return operator.text;
	}

	public Expression getLeft() {
		return left;
	}

	public Expression getRight() {
		return right;
	}
}
