/*
 * Passes each JDBC Statement call straight to the wrapped driver statement and returns its results
 * and SQLExceptions unchanged. The wrapper's only state of its own is an optional logical
 * connection, which getConnection prefers over the driver's. unwrap and isWrapperFor first check
 * the wrapped statement's own class and then ask it.
 */
package WelneTia;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * The statement handed to the user: delegates every call to the driver's statement.
 */
public class StatementWrapper implements Statement {
	/**
	 * The driver statement that every call reaches; it is never replaced, so all statement state
	 * lives there.
	 */
	private final Statement st;
	/** The logical connection that made this statement, if any. */
	Connection connection;

	/**
	 * The connection stays null until the code that creates the wrapper sets it.
	 */
	public StatementWrapper(Statement st) {
		this.st = st;
	}
	/**
	 * Batches build up in the driver statement; the wrapper keeps no copy of them.
	 */
	public void addBatch(String a) throws SQLException { st.addBatch(a); }
	public void cancel() throws SQLException { st.cancel(); }
	public void clearBatch() throws SQLException { st.clearBatch(); }
	public void clearWarnings() throws SQLException { st.clearWarnings(); }
	/**
	 * Closes the driver statement, so isClosed afterwards reflects it directly.
	 */
	public void close() throws SQLException { st.close(); }
	public void closeOnCompletion() throws SQLException { st.closeOnCompletion(); }
	/**
	 * The result sets returned here and below are the driver's own objects, not wrapped.
	 */
	public boolean execute(String a) throws SQLException { return st.execute(a); }
	public boolean execute(String a, int[] b) throws SQLException { return st.execute(a, b); }
	public boolean execute(String a, String[] b) throws SQLException { return st.execute(a, b); }
	public boolean execute(String a, int b) throws SQLException { return st.execute(a, b); }
	public int[] executeBatch() throws SQLException { return st.executeBatch(); }
	public ResultSet executeQuery(String a) throws SQLException { return st.executeQuery(a); }
	public int executeUpdate(String a) throws SQLException { return st.executeUpdate(a); }
	public int executeUpdate(String a, int[] b) throws SQLException { return st.executeUpdate(a, b); }
	public int executeUpdate(String a, String[] b) throws SQLException { return st.executeUpdate(a, b); }
	public int executeUpdate(String a, int b) throws SQLException { return st.executeUpdate(a, b); }
	/**
	 * Hands back the logical connection when one was set, so callers do not reach the driver's
	 * connection; otherwise it asks the driver.
	 */
	public Connection getConnection() throws SQLException { return connection != null ? connection : st.getConnection(); }
	public int getFetchDirection() throws SQLException { return st.getFetchDirection(); }
	public int getFetchSize() throws SQLException { return st.getFetchSize(); }
	public ResultSet getGeneratedKeys() throws SQLException { return st.getGeneratedKeys(); }
	public int getMaxFieldSize() throws SQLException { return st.getMaxFieldSize(); }
	public int getMaxRows() throws SQLException { return st.getMaxRows(); }
	public boolean getMoreResults() throws SQLException { return st.getMoreResults(); }
	public boolean getMoreResults(int a) throws SQLException { return st.getMoreResults(a); }
	public int getQueryTimeout() throws SQLException { return st.getQueryTimeout(); }
	public ResultSet getResultSet() throws SQLException { return st.getResultSet(); }
	public int getResultSetConcurrency() throws SQLException { return st.getResultSetConcurrency(); }
	public int getResultSetHoldability() throws SQLException { return st.getResultSetHoldability(); }
	public int getResultSetType() throws SQLException { return st.getResultSetType(); }
	public int getUpdateCount() throws SQLException { return st.getUpdateCount(); }
	public SQLWarning getWarnings() throws SQLException { return st.getWarnings(); }
	public boolean isCloseOnCompletion() throws SQLException { return st.isCloseOnCompletion(); }
	public boolean isClosed() throws SQLException { return st.isClosed(); }
	public boolean isPoolable() throws SQLException { return st.isPoolable(); }
	public void setCursorName(String a) throws SQLException { st.setCursorName(a); }
	public void setEscapeProcessing(boolean a) throws SQLException { st.setEscapeProcessing(a); }
	public void setFetchDirection(int a) throws SQLException { st.setFetchDirection(a); }
	public void setFetchSize(int a) throws SQLException { st.setFetchSize(a); }
	public void setMaxFieldSize(int a) throws SQLException { st.setMaxFieldSize(a); }
	public void setMaxRows(int a) throws SQLException { st.setMaxRows(a); }
	public void setPoolable(boolean a) throws SQLException { st.setPoolable(a); }
	public void setQueryTimeout(int a) throws SQLException { st.setQueryTimeout(a); }
	/**
	 * The driver statement itself is returned when it implements iface; otherwise the request goes
	 * on to the driver's own unwrap, which may throw SQLException.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException { return iface.isInstance(st) ? iface.cast(st) : st.unwrap(iface); }
	/**
	 * True when the driver statement implements iface or says it wraps it.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(st) || st.isWrapperFor(iface); }
}
