/*
 * JDBC ParameterMetaData for callable statements. All behaviour comes from ParameterMetaDataBase,
 * built from the given ParameterDescriptor.
 */
package cdata.jdbc.marklogic;

import WelneTia.ParameterDescriptor;
import WelneTia.ParameterMetaDataBase;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

public class MarkLogicCallableParameterMetaData extends ParameterMetaDataBase implements ParameterMetaData {
	public MarkLogicCallableParameterMetaData(ParameterDescriptor paramDescr) throws SQLException {
		super(paramDescr);
	}
}
