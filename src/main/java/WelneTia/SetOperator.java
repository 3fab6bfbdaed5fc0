/*
 * The set operators that can join SELECTs, each with its SQL text.
 */
package WelneTia;

public enum SetOperator {
	UNION("UNION"), UNION_ALL("UNION ALL"), EXCEPT("EXCEPT"), INTERSECT("INTERSECT");

	final String text;

	SetOperator(String text) {
		this.text = text;
	}
}
