/*
 * A SELECT-list subquery; its name and alias are both the given text.
 */
package WelneTia;

public class SubqueryColumn extends Column {
	final SelectQuery query;

	SubqueryColumn(String alias, SelectQuery query) {
		super(alias, alias, false);
		this.query = query;
	}
}
