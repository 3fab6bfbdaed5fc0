/*
 * An ElementList of SQL tree nodes, either empty or copied from a collection.
 */
package WelneTia;

import java.util.Collection;

public class SqlNodeList<T> extends ElementList<T> {
	public SqlNodeList() {
	}

	public SqlNodeList(Collection<? extends T> items) {
		super(items);
	}
}
