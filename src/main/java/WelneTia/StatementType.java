/*
 * Statement kinds; parse picks one from the statement's first word, or OTHER.
 */
package WelneTia;

public enum StatementType {
	SELECT, INSERT, UPDATE, DELETE, OTHER
}
