package WelneTia;

public class TableCollector {
	/** The tables of the FROM clauses (joined tables included), both sides of a set operation. */
	public static SqlNodeList<TableReference> collect(SelectStatement select) {
		SqlNodeList<TableReference> tables = new SqlNodeList<TableReference>();
		collect((SelectQuery) select, tables);
		return tables;
	}

	private static void collect(SelectQuery query, SqlNodeList<TableReference> tables) {
		if (query instanceof SetOperationQuery) {
			collect(((SetOperationQuery) query).getLeft(), tables);
			collect(((SetOperationQuery) query).getRight(), tables);
			return;
		}
		for (TableReference table = query.getTable(); table != null; table = table.getJoin() == null ? null : table.getJoin().getTable()) {
			tables.add(table);
		}
	}
}
