/*
 * The two ways to combine criteria: And, Or.
 */
package WelneTia;

public enum LogicalOperator {
	And, Or
}
