/*
 * Kinds of scalar value: string, number, boolean or null.
 */
package WelneTia;

public enum ValueType {
	STRING, NUMBER, BOOLEAN, NULL
}
