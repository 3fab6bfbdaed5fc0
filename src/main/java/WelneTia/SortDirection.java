/*
 * Sort order of an ORDER BY item; the parser defaults to Asc.
 */
package WelneTia;

public enum SortDirection {
	Asc, Desc
}
