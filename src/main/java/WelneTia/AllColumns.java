package WelneTia;

/** `*` or `t.*` in a select list or as count(*)'s argument. */
public class AllColumns extends Column {
	private final TableReference table;

	public AllColumns(TableReference table) {
		super("*", table == null ? "*" : table.getName() + ".*", false);
		this.table = table;
	}

	@Override
	public TableReference getTable() {
		return table;
	}
}
