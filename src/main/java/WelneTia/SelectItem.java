/*
 * A SELECT-list entry with its table; its column name is its name unless overridden.
 */
package WelneTia;

public interface SelectItem {
	TableReference getTable();

	String getName();

	default String getColumnName() {
		return getName();
	}
}
