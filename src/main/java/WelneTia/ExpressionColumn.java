/*
 * A result column computed from an expression, whose alias also serves as its name; the
 * two-argument constructor marks the alias as given.
 */
package WelneTia;

public class ExpressionColumn extends Column {
	private final Expression expression;

	public ExpressionColumn(String alias, Expression expression) {
		this(alias, expression, true);
	}

	public ExpressionColumn(String alias, Expression expression, boolean hasAlias) {
		super(alias, alias, hasAlias);
		this.expression = expression;
	}

	public Expression getExpression() {
		return expression;
	}
}
