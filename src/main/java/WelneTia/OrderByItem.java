/*
 * One ORDER BY entry: the expression to sort by and its direction, both fixed at construction.
 */
package WelneTia;

public class OrderByItem {
	private final Expression column;
	private final SortDirection direction;

	OrderByItem(Expression column, SortDirection direction) {
		this.column = column;
		this.direction = direction;
	}

	public Expression getColumn() {
		return column;
	}

	public SortDirection getDirection() {
		return direction;
	}
}
