package WelneTia;

/** A table of FROM ([schema.]name [alias]) with the join that follows it, or a column's table qualifier. */
public class TableReference {
	private final String schema;
	private final String name;
	private final String alias;
	Join join;

	TableReference(String schema, String name, String alias) {
		this.schema = schema;
		this.name = name;
		this.alias = alias;
	}

	public String getSchema() {
		return schema;
	}

	public String getName() {
		return name;
	}

	public boolean hasAlias() {
		return alias != null;
	}

	/** The alias, or the name when there is none. */
	public String getAlias() {
		return alias == null ? name : alias;
	}

	public Join getJoin() {
		return join;
	}
}
