package WelneTia;

import java.util.ArrayList;
import java.util.Collection;

/** The list type of the parsed statement (select list, parameters, GROUP BY, ORDER BY). */
public class ElementList<T> extends ArrayList<T> {
	public ElementList() {
	}

	public ElementList(Collection<? extends T> items) {
		super(items);
	}
}
