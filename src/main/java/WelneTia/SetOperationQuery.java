package WelneTia;

/** left UNION|EXCEPT|INTERSECT right, with the ORDER BY, LIMIT and OFFSET of the whole. */
public class SetOperationQuery extends SelectQuery {
	private final SelectQuery left;
	private final SetOperator operator;
	private final SelectQuery right;

	SetOperationQuery(SelectQuery left, SetOperator operator, SelectQuery right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
		columns = left.getColumns();
		table = left.getTable();
	}

	public SelectQuery getLeft() {
		return left;
	}

	public SetOperator getOperator() {
		return operator;
	}

	public SelectQuery getRight() {
		return right;
	}
}
