/*
 * SQL arithmetic and concatenation operators, each keeping its symbol text.
 */
package WelneTia;

public enum ArithmeticOperator {
	PLUS("+"), MINUS("-"), MULTIPLY("*"), DIVIDE("/"), MODULUS("%"), CONCAT("||");

	final String text;

	ArithmeticOperator(String text) {
		this.text = text;
	}
}
