package cdata.jdbc.marklogic;

import WelneTia.ParameterMetaDataBase;
import WelneTia.ParameterSource;
import WelneTia.Parameter;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.util.List;

public class MarkLogicPreparedParameterMetaData extends ParameterMetaDataBase implements ParameterMetaData {
    
    /**
     * Prepared Parameter Meta Data constructor.
     *
     * @param parameters the list of parameters
     * @param source The source of the parameters
     * @throws SQLException 
     */
    public MarkLogicPreparedParameterMetaData(List<Parameter> parameters, ParameterSource source)
            throws SQLException {
        super(parameters, source);
    }
}
