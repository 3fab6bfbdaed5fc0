/*
 * Stands as the logical connection over a physical JDBC connection for a pooled-connection owner.
 * Almost every delegating method goes through call or run. Those refuse work once this wrapper is
 * closed, with SQLState 08003. They also report each SQLException to the owner as event code 2
 * before rethrowing it. close only marks the wrapper closed and reports event code 1, leaving the
 * physical connection open. Statements created here pass through own, so a StatementWrapper
 * reports this wrapper as its connection.
 */
package WelneTia;

import cdata.jdbc.marklogic.MarkLogicPooledConnection;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The logical connection of a pooled connection: delegates to the physical connection, tells the
 * owner when it is closed or a call fails, and refuses calls once closed.
 */
public class ConnectionWrapper implements Connection {
	/**
	 * Lets call wrap any delegated JDBC call that returns a value and may throw SQLException.
	 */
	private interface Call<T> { T get() throws SQLException; }
	private interface Run { void run() throws SQLException; }
	/**
	 * The physical connection; close leaves it open, while abort and the other calls reach it
	 * directly.
	 */
	private final Connection pc;
	/**
	 * Receives event code 1 from close and event code 2 from each failing delegated call, through
	 * fireConnectionEvent.
	 */
	private final MarkLogicPooledConnection owner;
	/**
	 * Set by close and never cleared, so every call routed through call fails with 08003 from then
	 * on.
	 */
	private boolean closed;

	public ConnectionWrapper(Connection physical, MarkLogicPooledConnection owner) {
		this.pc = physical;
		this.owner = owner;
	}
	/**
	 * A closed wrapper throws 08003 without touching the physical connection. Otherwise a
	 * SQLException from the call is reported to the owner first and then rethrown unchanged, so
	 * callers see the same exception. Unchecked exceptions pass through with no event.
	 */
	private <T> T call(Call<T> f) throws SQLException {
		if (closed) {
			throw new SQLException("Connection is closed.", "08003");
		}
		try {
			return f.get();
		} catch (SQLException e) {
			owner.fireConnectionEvent(2, e);
			throw e;
		}
	}
	/**
	 * Adapts a void call to call by returning null, so it gets the same closed check and error
	 * event.
	 */
	private void run(Run f) throws SQLException {
		call(() -> { f.run(); return null; });
	}
	/**
	 * Keeps setClientInfo's narrower throws clause. A SQLClientInfoException passes as is. Any
	 * other SQLException, the closed-state one included, is rewrapped with its message, SQLState,
	 * error code and the original as cause, but with no failed-property map. The owner event has
	 * already fired inside run by then.
	 */
	private void clientInfo(Run f) throws SQLClientInfoException {
		try {
			run(f);
		} catch (SQLClientInfoException e) {
			throw e;
		} catch (SQLException e) {
			throw new SQLClientInfoException(e.getMessage(), e.getSQLState(), e.getErrorCode(), null, e);
		}
	}
	/** Statements made here report this logical connection as theirs. */
	private <T extends Statement> T own(T st) {
		// Only a StatementWrapper is repointed; any other Statement comes back untouched.
		if (st instanceof StatementWrapper w) {
			w.connection = this;
		}
		return st;
	}
	/**
	 * abort is delegated to the physical connection, unlike close, and is refused once this
	 * wrapper is closed.
	 */
	public void abort(Executor a) throws SQLException { run(() -> pc.abort(a)); }
	public void clearWarnings() throws SQLException { run(() -> pc.clearWarnings()); }
	/** Ends this logical connection only; the owner keeps the physical one. */
	public void close() throws SQLException {
		// Repeated close calls do nothing, so the owner gets event 1 at most once per wrapper.
		if (!closed) {
			// Marked closed before the event fires, so anything reached during fireConnectionEvent
			// that calls back into this wrapper already finds it closed.
			closed = true;
			owner.fireConnectionEvent(1, null);
		}
	}
	public void commit() throws SQLException { run(() -> pc.commit()); }
	public Array createArrayOf(String a, Object[] b) throws SQLException { return call(() -> pc.createArrayOf(a, b)); }
	public Blob createBlob() throws SQLException { return call(() -> pc.createBlob()); }
	public Clob createClob() throws SQLException { return call(() -> pc.createClob()); }
	public NClob createNClob() throws SQLException { return call(() -> pc.createNClob()); }
	public SQLXML createSQLXML() throws SQLException { return call(() -> pc.createSQLXML()); }
	/**
	 * Each statement factory runs own inside call, so creating a statement gets the closed check
	 * and error event too.
	 */
	public Statement createStatement() throws SQLException { return call(() -> own(pc.createStatement())); }
	public Statement createStatement(int a, int b) throws SQLException { return call(() -> own(pc.createStatement(a, b))); }
	public Statement createStatement(int a, int b, int c) throws SQLException { return call(() -> own(pc.createStatement(a, b, c))); }
	public Struct createStruct(String a, Object[] b) throws SQLException { return call(() -> pc.createStruct(a, b)); }
	public boolean getAutoCommit() throws SQLException { return call(() -> pc.getAutoCommit()); }
	public String getCatalog() throws SQLException { return call(() -> pc.getCatalog()); }
	public Properties getClientInfo() throws SQLException { return call(() -> pc.getClientInfo()); }
	public String getClientInfo(String a) throws SQLException { return call(() -> pc.getClientInfo(a)); }
	public int getHoldability() throws SQLException { return call(() -> pc.getHoldability()); }
	public DatabaseMetaData getMetaData() throws SQLException { return call(() -> pc.getMetaData()); }
	public int getNetworkTimeout() throws SQLException { return call(() -> pc.getNetworkTimeout()); }
	public String getSchema() throws SQLException { return call(() -> pc.getSchema()); }
	public int getTransactionIsolation() throws SQLException { return call(() -> pc.getTransactionIsolation()); }
	public Map<String, Class<?>> getTypeMap() throws SQLException { return call(() -> pc.getTypeMap()); }
	public SQLWarning getWarnings() throws SQLException { return call(() -> pc.getWarnings()); }
	/**
	 * Answers true without asking the physical connection once this wrapper is closed; because ||
	 * short-circuits, call's 08003 check is never reached then.
	 */
	public boolean isClosed() throws SQLException { return closed || call(() -> pc.isClosed()); }
	public boolean isReadOnly() throws SQLException { return call(() -> pc.isReadOnly()); }
	/**
	 * A closed wrapper is invalid without a round trip; because && short-circuits first, isValid
	 * does not throw 08003 on a closed wrapper.
	 */
	public boolean isValid(int a) throws SQLException { return !closed && call(() -> pc.isValid(a)); }
	public String nativeSQL(String a) throws SQLException { return call(() -> pc.nativeSQL(a)); }
	public CallableStatement prepareCall(String a) throws SQLException { return call(() -> own(pc.prepareCall(a))); }
	public CallableStatement prepareCall(String a, int b, int c) throws SQLException { return call(() -> own(pc.prepareCall(a, b, c))); }
	public CallableStatement prepareCall(String a, int b, int c, int d) throws SQLException { return call(() -> own(pc.prepareCall(a, b, c, d))); }
	public PreparedStatement prepareStatement(String a) throws SQLException { return call(() -> own(pc.prepareStatement(a))); }
	public PreparedStatement prepareStatement(String a, int[] b) throws SQLException { return call(() -> own(pc.prepareStatement(a, b))); }
	public PreparedStatement prepareStatement(String a, String[] b) throws SQLException { return call(() -> own(pc.prepareStatement(a, b))); }
	public PreparedStatement prepareStatement(String a, int b) throws SQLException { return call(() -> own(pc.prepareStatement(a, b))); }
	public PreparedStatement prepareStatement(String a, int b, int c) throws SQLException { return call(() -> own(pc.prepareStatement(a, b, c))); }
	public PreparedStatement prepareStatement(String a, int b, int c, int d) throws SQLException { return call(() -> own(pc.prepareStatement(a, b, c, d))); }
	public void releaseSavepoint(Savepoint a) throws SQLException { run(() -> pc.releaseSavepoint(a)); }
	public void rollback() throws SQLException { run(() -> pc.rollback()); }
	public void rollback(Savepoint a) throws SQLException { run(() -> pc.rollback(a)); }
	public void setAutoCommit(boolean a) throws SQLException { run(() -> pc.setAutoCommit(a)); }
	public void setCatalog(String a) throws SQLException { run(() -> pc.setCatalog(a)); }
	/**
	 * Both setClientInfo forms go through clientInfo to keep the SQLClientInfoException contract.
	 */
	public void setClientInfo(Properties a) throws SQLClientInfoException { clientInfo(() -> pc.setClientInfo(a)); }
	public void setClientInfo(String a, String b) throws SQLClientInfoException { clientInfo(() -> pc.setClientInfo(a, b)); }
	public void setHoldability(int a) throws SQLException { run(() -> pc.setHoldability(a)); }
	public void setNetworkTimeout(Executor a, int b) throws SQLException { run(() -> pc.setNetworkTimeout(a, b)); }
	public void setReadOnly(boolean a) throws SQLException { run(() -> pc.setReadOnly(a)); }
	public Savepoint setSavepoint() throws SQLException { return call(() -> pc.setSavepoint()); }
	public Savepoint setSavepoint(String a) throws SQLException { return call(() -> pc.setSavepoint(a)); }
	public void setSchema(String a) throws SQLException { run(() -> pc.setSchema(a)); }
	public void setTransactionIsolation(int a) throws SQLException { run(() -> pc.setTransactionIsolation(a)); }
	public void setTypeMap(Map<String, Class<?>> a) throws SQLException { run(() -> pc.setTypeMap(a)); }
	/**
	 * Skips the closed check and fires no event. It returns the physical connection itself when
	 * that implements iface, and otherwise lets the physical connection's unwrap decide. The
	 * method never returns this wrapper object itself.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException { return iface.isInstance(pc) ? iface.cast(pc) : pc.unwrap(iface); }
	/**
	 * Mirrors unwrap's two checks in the same order, also without the closed check.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(pc) || pc.isWrapperFor(iface); }
}
