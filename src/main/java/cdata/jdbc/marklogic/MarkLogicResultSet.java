package cdata.jdbc.marklogic;

import WelneTia.QueryResult;
import WelneTia.ConnectionInitializer;
import WelneTia.ResultSetBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * MarkLogic ResultSet Interface.
 */
public class MarkLogicResultSet extends ResultSetBase implements ResultSet {
    
    /**
     * Constructor the result set prior to processing of first row.
     *
     * @param result the query result to process
     * @param connection the connection to the DB
     */
    MarkLogicResultSet(QueryResult result, ConnectionInitializer connection) throws SQLException {
        super(result, connection);
    }
}
