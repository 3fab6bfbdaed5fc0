package WelneTia;

/** A SELECT seen by the SQL road: its select items and its first table. */
public interface SelectStatement extends Query {
	SqlNodeList<SelectItem> getSelectItems();

	TableReference getDefaultTable();
}
