/*
 * Lists comparison operators with the SQL text each one writes; NONE, FALSE and CUSTOM carry null
 * text.
 */
package WelneTia;

public enum ComparisonOperator {
	EQUAL("="), NOT_EQUAL("<>"), BIGGER(">"), BIGGER_EQUAL(">="), SMALLER("<"), SMALLER_EQUAL("<="), IS("IS"), IS_NOT("IS NOT"),
	LIKE("LIKE"), IN("IN"), NOT_IN("NOT IN"), CONTAINS("CONTAINS"), NONE(null), FALSE(null), CUSTOM(null);

	final String text;

	ComparisonOperator(String text) {
		this.text = text;
	}
}
