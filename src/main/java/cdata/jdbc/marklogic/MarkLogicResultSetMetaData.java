package cdata.jdbc.marklogic;

import WelneTia.ResultSchema;
import WelneTia.ConnectionInitializer;
import WelneTia.ColumnDefinition;
import WelneTia.ResultSetMetaDataBase;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class MarkLogicResultSetMetaData extends ResultSetMetaDataBase implements ResultSetMetaData {
    
    /**
     * Meta data constructor.
     *
     * @param connection the connection
     * @param columnDefs Column metadata for each column in the result
     * @param schema the result schema
     */
    MarkLogicResultSetMetaData(ConnectionInitializer connection, ColumnDefinition[] columnDefs, ResultSchema schema)
            throws SQLException {
        super(connection, columnDefs, schema);
        
    }
    
}
