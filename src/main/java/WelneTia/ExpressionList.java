package WelneTia;

/** The parenthesized list of IN (a, b, ...). */
public class ExpressionList extends Expression {
	private final Expression[] expressions;

	ExpressionList(Expression[] expressions) {
		this.expressions = expressions;
	}

	public Expression[] getExpressions() {
		return expressions;
	}
}
