/*
 * Holds the shared clauses of a parsed SELECT, which the parser fills in directly; clone gives a
 * copy whose lists can change on their own.
 */
package WelneTia;

/** A SELECT; FilteredSelectQuery for one SELECT, SetOperationQuery for UNION/EXCEPT/INTERSECT. */
public abstract class SelectQuery implements SelectStatement, Cloneable {
	ElementList<Column> columns = new ElementList<Column>();
	TableReference table;
	ElementList<Expression> groupBy = new ElementList<Expression>();
	Criteria having;
	/**
	 * Null when there is no ORDER BY, unlike columns and groupBy, which start empty.
	 */
	ElementList<OrderByItem> orderBy;
	/**
	 * A value of -1 means no LIMIT; the parser sets it only while it is still negative, so a
	 * second LIMIT is not taken.
	 */
	int limit = -1;
	int offset = -1;

	public ElementList<Column> getColumns() {
		return columns;
	}

	public TableReference getTable() {
		return table;
	}

	public ElementList<Expression> getGroupBy() {
		return groupBy;
	}

	public Criteria getHaving() {
		return having;
	}

	public ElementList<OrderByItem> getOrderBy() {
		return orderBy;
	}

	public int getLimit() {
		return limit;
	}

	public int getOffset() {
		return offset;
	}

	public SqlNodeList<SelectItem> getSelectItems() {
		return new SqlNodeList<SelectItem>(getColumns());
	}

	public TableReference getDefaultTable() {
		return getTable();
	}

	/** A copy whose lists can be changed without changing this query. */
	@Override
	public SelectQuery clone() {
		try {
			// super.clone copies the fields shallowly, so table and having stay shared with this
			// query; only the three lists are copied.
			SelectQuery copy = (SelectQuery) super.clone();
			copy.columns = new ElementList<Column>(columns);
			copy.groupBy = new ElementList<Expression>(groupBy);
			copy.orderBy = orderBy == null ? null : new ElementList<OrderByItem>(orderBy);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
