package cdata.jdbc.marklogic;

import WelneTia.SPResultSetBase;
import WelneTia.QueryResult;
import WelneTia.ConnectionInitializer;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * MarkLogic stored procedure ResultSet Interface.
 */
public class MarkLogicSPResultSet extends SPResultSetBase implements ResultSet {
    
    /**
     * Constructor the result set prior to processing of first row.
     *
     * @param result the query result to process
     * @param connection the connection to the DB
     */
    MarkLogicSPResultSet(QueryResult result, ConnectionInitializer connection) throws SQLException {
        super(result, connection);
    }
}
