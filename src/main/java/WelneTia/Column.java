package WelneTia;

/**
 * An item of a select list (also usable as an expression). Without an alias, getAlias() gives the
 * output name: the column's name, or the item's SQL text as written.
 */
public abstract class Column extends Expression implements SelectItem {
	private final String name;
	String alias;
	boolean hasAlias;

	protected Column(String name, String alias, boolean hasAlias) {
		this.name = name;
		this.alias = alias == null ? name : alias;
		this.hasAlias = hasAlias;
	}

	public String getName() {
		return name;
	}

	public TableReference getTable() {
		return null;
	}

	public String getAlias() {
		return alias;
	}

	public boolean hasAlias() {
		return hasAlias;
	}
}
