package WelneTia;

/** One SELECT ... FROM ... [WHERE ...]. */
public class FilteredSelectQuery extends SelectQuery {
	Criteria where;

	public Criteria getWhere() {
		return where;
	}
}
