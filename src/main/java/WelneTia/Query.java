package WelneTia;

/** A query's select list. */
public interface Query {
	ElementList<Column> getColumns();
}
