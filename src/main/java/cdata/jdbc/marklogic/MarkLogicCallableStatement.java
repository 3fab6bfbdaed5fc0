/*
 * JDBC CallableStatement that passes the SQL text, the connection initializer, and the result set
 * type, concurrency and holdability to CallableStatementBase, which supplies all behaviour.
 */
package cdata.jdbc.marklogic;

import WelneTia.CallableStatementBase;
import WelneTia.ConnectionInitializer;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class MarkLogicCallableStatement extends CallableStatementBase implements CallableStatement {
	public MarkLogicCallableStatement(
		String sql, 
		ConnectionInitializer initializer, 
		int resultSetType, 
		int resultSetConcurrency, 
		int resultSetHoldability
	) throws SQLException {
		super(sql, initializer, resultSetType, resultSetConcurrency, resultSetHoldability);
	}
}
