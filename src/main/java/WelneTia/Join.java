/*
 * Holds one join of a query: the kind of join, the table joined and the criteria that link it, all
 * fixed at construction.
 */
package WelneTia;

public class Join {
	private final JoinType joinType;
	private final TableReference table;
	private final Criteria condition;

	Join(JoinType joinType, TableReference table, Criteria condition) {
		this.joinType = joinType;
		this.table = table;
		this.condition = condition;
	}

	public JoinType getJoinType() {
		return joinType;
	}

	public TableReference getTable() {
		return table;
	}

	public Criteria getCondition() {
		return condition;
	}
}
