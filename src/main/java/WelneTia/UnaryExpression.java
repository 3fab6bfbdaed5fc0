package WelneTia;

/** NOT or EXISTS applied to an operand. */
public class UnaryExpression extends Criteria {
	final String operator;
	private final Expression operand;

	UnaryExpression(String operator, Expression operand) {
		this.operator = operator;
		this.operand = operand;
	}

	public Expression getOperand() {
		return operand;
	}
}
