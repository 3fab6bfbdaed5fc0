package cdata.jdbc.marklogic;

import WelneTia.StatementBase;
import WelneTia.ConnectionInitializer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Class implementation for MarkLogic Statement.
 */
public class MarkLogicStatement extends StatementBase implements Statement {

    /**
     * Construct a Statement.
     *
     * @param connection the connection object
     * @param resultSetType the result set type
     * @param concurrency the concurrency
     * @param holdability the holdability
     * @throws SQLException
     */  
    public MarkLogicStatement(ConnectionInitializer connection, int resultSetType, 
            int concurrency, int holdability) throws SQLException {
        super(connection, Statement.KEEP_CURRENT_RESULT, resultSetType, concurrency, holdability);
    }
    
    /**
     * Return the result set type (forward only).
     * 
     * @return ResultSet.TYPE_FORWARD_ONLY
     * @throws SQLException
     */
    @Override
    public int getResultSetType() throws SQLException {
        return ResultSet.TYPE_FORWARD_ONLY;
    }
}
