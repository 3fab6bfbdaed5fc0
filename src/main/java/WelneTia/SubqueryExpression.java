/*
 * A subquery used as a value, in IN, EXISTS or parentheses.
 */
package WelneTia;

public class SubqueryExpression extends Expression {
	final SelectQuery query;

	SubqueryExpression(SelectQuery query) {
		this.query = query;
	}
}
