/*
 * Database metadata that inherits its behaviour from AbstractDatabaseMetaData and overrides only
 * the driver and product names and the version values, all fixed constants.
 */
package cdata.jdbc.marklogic;

import WelneTia.AbstractDatabaseMetaData;
import WelneTia.ConnectionInitializer;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class MarkLogicDatabaseMetaData extends AbstractDatabaseMetaData implements DatabaseMetaData {
	public MarkLogicDatabaseMetaData(ConnectionInitializer initializer) {
		super(initializer);
	}
	public String getDriverName() throws SQLException {
		return "Acme JDBC Driver for MarkLogic 2025";
	}
    public String getDatabaseProductName() throws SQLException {
    	return "MarkLogic";
    }
	public String getDatabaseProductVersion() throws SQLException {
		// A constant of the driver, not a value read from the connected server.
		return "25.0.9539";
	}
	/**
	 * The major and minor numbers match the first two parts of the getDriverVersion string.
	 */
	public int getDriverMajorVersion() {
		return 25;
	}
	public int getDriverMinorVersion() {
		return 0;
	}
	public String getDriverVersion() throws SQLException {
		return "25.0.9539.0";
	}
}
