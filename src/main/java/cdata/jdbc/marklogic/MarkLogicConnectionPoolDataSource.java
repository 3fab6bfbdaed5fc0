/*
 * Pooled-connection data source that opens an ordinary connection through the inherited
 * getConnection and wraps it in a MarkLogicPooledConnection.
 */
package cdata.jdbc.marklogic;

import WelneTia.ConnectionHelper;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

public class MarkLogicConnectionPoolDataSource extends MarkLogicDataSource implements ConnectionPoolDataSource {
	public MarkLogicConnectionPoolDataSource() {
		super();
	}
	public MarkLogicConnectionPoolDataSource(String url) {
		super(url);
	}
	public PooledConnection getPooledConnection() throws SQLException {
		// Null credentials mean no user or password key is added to the properties.
		return this.getPooledConnection(null, null);
	}
	public PooledConnection getPooledConnection(String user, String pwd) throws SQLException {
		Connection conn = this.getConnection(user, pwd);
		// Driver.connect returns null when it does not accept the URL. That case becomes an
		// SQLException instead of a pooled wrapper around null.
		if (conn == null) {
			throw ConnectionHelper.createException("Invalid physical connection.");
		}
		return new MarkLogicPooledConnection(conn);
	}
}
