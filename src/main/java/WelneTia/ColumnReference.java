package WelneTia;

/** A column named by the query, qualified by a table as written (table.name or schema.table.name) or not. */
public class ColumnReference extends Column {
	private final TableReference table;

	public ColumnReference(String name) {
		this(null, name);
	}

	public ColumnReference(TableReference table, String name) {
		super(name, null, false);
		this.table = table;
	}

	public ColumnReference(TableReference table, String name, String alias) {
		super(name, alias, true);
		this.table = table;
	}

	@Override
	public TableReference getTable() {
		return table;
	}
}
