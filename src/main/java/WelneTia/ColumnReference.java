package WelneTia;

/** A column named by the query, qualified or not; a qualifier that names a FROM table gives that table's name and alias. */
public class ColumnReference extends Column {
	TableReference table;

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
