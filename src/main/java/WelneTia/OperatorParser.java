/*
 * Turns the text of an operator into its ArithmeticOperator by scanning the enum, and raises a
 * SQL-category QueryException for unknown text.
 */
package WelneTia;

public class OperatorParser {
	/** The arithmetic operator written as text: + - * / % or ||. */
	public static ArithmeticOperator parse(String text) throws QueryException {
		for (ArithmeticOperator operator : ArithmeticOperator.values()) {
			if (operator.text.equals(text)) {
				return operator;
			}
		}
		throw ErrorFactory.create(393217, ErrorCategory.SQL, "Unknown arithmetic operator: {0}.", text);
	}
}
