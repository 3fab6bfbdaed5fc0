/*
 * Kinds of SQL join, each paired with the keyword text written for it.
 */
package WelneTia;

public enum JoinType {
	INNER("INNER JOIN"), LEFT("LEFT OUTER JOIN"), RIGHT("RIGHT OUTER JOIN"), FULL("FULL OUTER JOIN"), CROSS("CROSS JOIN"),
	NATURAL("NATURAL JOIN");

	final String text;

	JoinType(String text) {
		this.text = text;
	}
}
