/*
 * Tells SQL errors apart from data-source errors in the driver's exceptions.
 */
package WelneTia;

public enum ErrorCategory {
	SQL, DATA_SOURCE
}
