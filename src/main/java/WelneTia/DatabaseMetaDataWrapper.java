/*
 * Hands user code a DatabaseMetaData that forwards every method to the driver's own metadata
 * object. Arguments go through unchanged, and the delegate's answers and exceptions come back
 * unchanged. The wrapper keeps no state besides that delegate and adds no checks. Every result,
 * including the ResultSets and the Connection from getConnection, is what the delegate returns.
 * Only unwrap and isWrapperFor look at the delegate's type before forwarding.
 */
package WelneTia;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * The database metadata handed to the user: delegates every call to the driver's metadata.
 */
public class DatabaseMetaDataWrapper implements DatabaseMetaData {
	/**
	 * Set once in the constructor and used by every method with no null check, so a null delegate
	 * fails on the first call with a NullPointerException.
	 */
	private final DatabaseMetaData md;

	public DatabaseMetaDataWrapper(DatabaseMetaData md) {
		this.md = md;
	}
	/**
	 * The capability flags return whatever the delegate reports with no caching, so each call asks
	 * the delegate again.
	 */
	public boolean allProceduresAreCallable() throws SQLException { return md.allProceduresAreCallable(); }
	public boolean allTablesAreSelectable() throws SQLException { return md.allTablesAreSelectable(); }
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException { return md.autoCommitFailureClosesAllResultSets(); }
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException { return md.dataDefinitionCausesTransactionCommit(); }
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException { return md.dataDefinitionIgnoredInTransactions(); }
	/**
	 * The int argument is passed through as given; this wrapper does not check it against the
	 * ResultSet type constants.
	 */
	public boolean deletesAreDetected(int a) throws SQLException { return md.deletesAreDetected(a); }
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException { return md.doesMaxRowSizeIncludeBlobs(); }
	public boolean generatedKeyAlwaysReturned() throws SQLException { return md.generatedKeyAlwaysReturned(); }
	/**
	 * Result-set methods return the delegate's ResultSet object itself, so closing it or reading
	 * its statement behaves exactly as the delegate's does.
	 */
	public ResultSet getAttributes(String a, String b, String c, String d) throws SQLException { return md.getAttributes(a, b, c, d); }
	public ResultSet getBestRowIdentifier(String a, String b, String c, int d, boolean e) throws SQLException { return md.getBestRowIdentifier(a, b, c, d, e); }
	/**
	 * Naming terms and separators come from the delegate, so any SQL a tool builds from them
	 * follows the delegate's conventions.
	 */
	public String getCatalogSeparator() throws SQLException { return md.getCatalogSeparator(); }
	public String getCatalogTerm() throws SQLException { return md.getCatalogTerm(); }
	public ResultSet getCatalogs() throws SQLException { return md.getCatalogs(); }
	public ResultSet getClientInfoProperties() throws SQLException { return md.getClientInfoProperties(); }
	public ResultSet getColumnPrivileges(String a, String b, String c, String d) throws SQLException { return md.getColumnPrivileges(a, b, c, d); }
	/**
	 * Forwards all four arguments in order; null arguments and pattern matching are handled by the
	 * delegate, not here.
	 */
	public ResultSet getColumns(String a, String b, String c, String d) throws SQLException { return md.getColumns(a, b, c, d); }
	/**
	 * Whatever Connection the delegate reports is returned directly; this wrapper does not put the
	 * connection the user obtained it from in its place.
	 */
	public Connection getConnection() throws SQLException { return md.getConnection(); }
	/**
	 * The six arguments keep their order, so the primary-key side and the foreign-key side reach
	 * the delegate exactly as the caller wrote them.
	 */
	public ResultSet getCrossReference(String a, String b, String c, String d, String e, String f) throws SQLException { return md.getCrossReference(a, b, c, d, e, f); }
	public int getDatabaseMajorVersion() throws SQLException { return md.getDatabaseMajorVersion(); }
	public int getDatabaseMinorVersion() throws SQLException { return md.getDatabaseMinorVersion(); }
	public String getDatabaseProductName() throws SQLException { return md.getDatabaseProductName(); }
	public String getDatabaseProductVersion() throws SQLException { return md.getDatabaseProductVersion(); }
	/**
	 * The isolation level comes back as the delegate's int, one of java.sql.Connection's
	 * TRANSACTION_ constants, unmapped.
	 */
	public int getDefaultTransactionIsolation() throws SQLException { return md.getDefaultTransactionIsolation(); }
	/**
	 * These two declare no SQLException, matching DatabaseMetaData, so only unchecked errors from
	 * the delegate can leave them.
	 */
	public int getDriverMajorVersion() { return md.getDriverMajorVersion(); }
	public int getDriverMinorVersion() { return md.getDriverMinorVersion(); }
	public String getDriverName() throws SQLException { return md.getDriverName(); }
	public String getDriverVersion() throws SQLException { return md.getDriverVersion(); }
	public ResultSet getExportedKeys(String a, String b, String c) throws SQLException { return md.getExportedKeys(a, b, c); }
	public String getExtraNameCharacters() throws SQLException { return md.getExtraNameCharacters(); }
	public ResultSet getFunctionColumns(String a, String b, String c, String d) throws SQLException { return md.getFunctionColumns(a, b, c, d); }
	public ResultSet getFunctions(String a, String b, String c) throws SQLException { return md.getFunctions(a, b, c); }
	/**
	 * The quote string is the delegate's; under JDBC a single space means identifiers cannot be
	 * quoted.
	 */
	public String getIdentifierQuoteString() throws SQLException { return md.getIdentifierQuoteString(); }
	public ResultSet getImportedKeys(String a, String b, String c) throws SQLException { return md.getImportedKeys(a, b, c); }
	public ResultSet getIndexInfo(String a, String b, String c, boolean d, boolean e) throws SQLException { return md.getIndexInfo(a, b, c, d, e); }
	/**
	 * The JDBC version pair reports the delegate's level, not a level of this wrapper, which
	 * implements whatever interface it is compiled against.
	 */
	public int getJDBCMajorVersion() throws SQLException { return md.getJDBCMajorVersion(); }
	public int getJDBCMinorVersion() throws SQLException { return md.getJDBCMinorVersion(); }
	/**
	 * The getMax limits come straight from the delegate; under JDBC zero means no limit or an
	 * unknown one, and this wrapper does not change that.
	 */
	public int getMaxBinaryLiteralLength() throws SQLException { return md.getMaxBinaryLiteralLength(); }
	public int getMaxCatalogNameLength() throws SQLException { return md.getMaxCatalogNameLength(); }
	public int getMaxCharLiteralLength() throws SQLException { return md.getMaxCharLiteralLength(); }
	public int getMaxColumnNameLength() throws SQLException { return md.getMaxColumnNameLength(); }
	public int getMaxColumnsInGroupBy() throws SQLException { return md.getMaxColumnsInGroupBy(); }
	public int getMaxColumnsInIndex() throws SQLException { return md.getMaxColumnsInIndex(); }
	public int getMaxColumnsInOrderBy() throws SQLException { return md.getMaxColumnsInOrderBy(); }
	public int getMaxColumnsInSelect() throws SQLException { return md.getMaxColumnsInSelect(); }
	public int getMaxColumnsInTable() throws SQLException { return md.getMaxColumnsInTable(); }
	public int getMaxConnections() throws SQLException { return md.getMaxConnections(); }
	public int getMaxCursorNameLength() throws SQLException { return md.getMaxCursorNameLength(); }
	public int getMaxIndexLength() throws SQLException { return md.getMaxIndexLength(); }
	public int getMaxProcedureNameLength() throws SQLException { return md.getMaxProcedureNameLength(); }
	public int getMaxRowSize() throws SQLException { return md.getMaxRowSize(); }
	public int getMaxSchemaNameLength() throws SQLException { return md.getMaxSchemaNameLength(); }
	public int getMaxStatementLength() throws SQLException { return md.getMaxStatementLength(); }
	public int getMaxStatements() throws SQLException { return md.getMaxStatements(); }
	public int getMaxTableNameLength() throws SQLException { return md.getMaxTableNameLength(); }
	public int getMaxTablesInSelect() throws SQLException { return md.getMaxTablesInSelect(); }
	public int getMaxUserNameLength() throws SQLException { return md.getMaxUserNameLength(); }
	/**
	 * The function lists are the delegate's comma-separated strings, returned without parsing.
	 */
	public String getNumericFunctions() throws SQLException { return md.getNumericFunctions(); }
	public ResultSet getPrimaryKeys(String a, String b, String c) throws SQLException { return md.getPrimaryKeys(a, b, c); }
	public ResultSet getProcedureColumns(String a, String b, String c, String d) throws SQLException { return md.getProcedureColumns(a, b, c, d); }
	public String getProcedureTerm() throws SQLException { return md.getProcedureTerm(); }
	public ResultSet getProcedures(String a, String b, String c) throws SQLException { return md.getProcedures(a, b, c); }
	public ResultSet getPseudoColumns(String a, String b, String c, String d) throws SQLException { return md.getPseudoColumns(a, b, c, d); }
	public int getResultSetHoldability() throws SQLException { return md.getResultSetHoldability(); }
	/**
	 * The RowIdLifetime enum value is handed back as the delegate gives it.
	 */
	public RowIdLifetime getRowIdLifetime() throws SQLException { return md.getRowIdLifetime(); }
	public String getSQLKeywords() throws SQLException { return md.getSQLKeywords(); }
	/**
	 * Returns the delegate's code, sqlStateXOpen or sqlStateSQL under DatabaseMetaData, so callers
	 * read SQLStates by the delegate's convention.
	 */
	public int getSQLStateType() throws SQLException { return md.getSQLStateType(); }
	public String getSchemaTerm() throws SQLException { return md.getSchemaTerm(); }
	/**
	 * The two getSchemas overloads forward separately; the no-argument one does not go through the
	 * two-argument one here.
	 */
	public ResultSet getSchemas() throws SQLException { return md.getSchemas(); }
	public ResultSet getSchemas(String a, String b) throws SQLException { return md.getSchemas(a, b); }
	/**
	 * The escape string lets callers write a literal _ or % in pattern arguments such as those of
	 * getTables; the patterns themselves pass through untouched.
	 */
	public String getSearchStringEscape() throws SQLException { return md.getSearchStringEscape(); }
	public String getStringFunctions() throws SQLException { return md.getStringFunctions(); }
	public ResultSet getSuperTables(String a, String b, String c) throws SQLException { return md.getSuperTables(a, b, c); }
	public ResultSet getSuperTypes(String a, String b, String c) throws SQLException { return md.getSuperTypes(a, b, c); }
	public String getSystemFunctions() throws SQLException { return md.getSystemFunctions(); }
	public ResultSet getTablePrivileges(String a, String b, String c) throws SQLException { return md.getTablePrivileges(a, b, c); }
	public ResultSet getTableTypes() throws SQLException { return md.getTableTypes(); }
	/**
	 * The type array is the same reference the caller passed, so a null array reaches the delegate
	 * as null and the delegate applies its own rule for it.
	 */
	public ResultSet getTables(String a, String b, String c, String[] d) throws SQLException { return md.getTables(a, b, c, d); }
	public String getTimeDateFunctions() throws SQLException { return md.getTimeDateFunctions(); }
	public ResultSet getTypeInfo() throws SQLException { return md.getTypeInfo(); }
	/**
	 * The int array of type codes is passed by reference in the same way as getTables' type array.
	 */
	public ResultSet getUDTs(String a, String b, String c, int[] d) throws SQLException { return md.getUDTs(a, b, c, d); }
	/**
	 * The URL and user name are what the delegate holds; this wrapper has no copy of connection
	 * settings to answer from.
	 */
	public String getURL() throws SQLException { return md.getURL(); }
	public String getUserName() throws SQLException { return md.getUserName(); }
	public ResultSet getVersionColumns(String a, String b, String c) throws SQLException { return md.getVersionColumns(a, b, c); }
	/**
	 * The visibility and detection methods forward their ResultSet type argument unchecked and
	 * return the delegate's answer.
	 */
	public boolean insertsAreDetected(int a) throws SQLException { return md.insertsAreDetected(a); }
	public boolean isCatalogAtStart() throws SQLException { return md.isCatalogAtStart(); }
	public boolean isReadOnly() throws SQLException { return md.isReadOnly(); }
	public boolean locatorsUpdateCopy() throws SQLException { return md.locatorsUpdateCopy(); }
	public boolean nullPlusNonNullIsNull() throws SQLException { return md.nullPlusNonNullIsNull(); }
	public boolean nullsAreSortedAtEnd() throws SQLException { return md.nullsAreSortedAtEnd(); }
	public boolean nullsAreSortedAtStart() throws SQLException { return md.nullsAreSortedAtStart(); }
	public boolean nullsAreSortedHigh() throws SQLException { return md.nullsAreSortedHigh(); }
	public boolean nullsAreSortedLow() throws SQLException { return md.nullsAreSortedLow(); }
	public boolean othersDeletesAreVisible(int a) throws SQLException { return md.othersDeletesAreVisible(a); }
	public boolean othersInsertsAreVisible(int a) throws SQLException { return md.othersInsertsAreVisible(a); }
	public boolean othersUpdatesAreVisible(int a) throws SQLException { return md.othersUpdatesAreVisible(a); }
	public boolean ownDeletesAreVisible(int a) throws SQLException { return md.ownDeletesAreVisible(a); }
	public boolean ownInsertsAreVisible(int a) throws SQLException { return md.ownInsertsAreVisible(a); }
	public boolean ownUpdatesAreVisible(int a) throws SQLException { return md.ownUpdatesAreVisible(a); }
	/**
	 * The identifier-case flags come from the delegate, so callers folding names for metadata
	 * lookups follow the delegate's storage rules.
	 */
	public boolean storesLowerCaseIdentifiers() throws SQLException { return md.storesLowerCaseIdentifiers(); }
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException { return md.storesLowerCaseQuotedIdentifiers(); }
	public boolean storesMixedCaseIdentifiers() throws SQLException { return md.storesMixedCaseIdentifiers(); }
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException { return md.storesMixedCaseQuotedIdentifiers(); }
	public boolean storesUpperCaseIdentifiers() throws SQLException { return md.storesUpperCaseIdentifiers(); }
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException { return md.storesUpperCaseQuotedIdentifiers(); }
	/**
	 * Every supports method from here on answers from the delegate alone; none is fixed by this
	 * wrapper.
	 */
	public boolean supportsANSI92EntryLevelSQL() throws SQLException { return md.supportsANSI92EntryLevelSQL(); }
	public boolean supportsANSI92FullSQL() throws SQLException { return md.supportsANSI92FullSQL(); }
	public boolean supportsANSI92IntermediateSQL() throws SQLException { return md.supportsANSI92IntermediateSQL(); }
	public boolean supportsAlterTableWithAddColumn() throws SQLException { return md.supportsAlterTableWithAddColumn(); }
	public boolean supportsAlterTableWithDropColumn() throws SQLException { return md.supportsAlterTableWithDropColumn(); }
	public boolean supportsBatchUpdates() throws SQLException { return md.supportsBatchUpdates(); }
	public boolean supportsCatalogsInDataManipulation() throws SQLException { return md.supportsCatalogsInDataManipulation(); }
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException { return md.supportsCatalogsInIndexDefinitions(); }
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException { return md.supportsCatalogsInPrivilegeDefinitions(); }
	public boolean supportsCatalogsInProcedureCalls() throws SQLException { return md.supportsCatalogsInProcedureCalls(); }
	public boolean supportsCatalogsInTableDefinitions() throws SQLException { return md.supportsCatalogsInTableDefinitions(); }
	public boolean supportsColumnAliasing() throws SQLException { return md.supportsColumnAliasing(); }
	public boolean supportsConvert() throws SQLException { return md.supportsConvert(); }
	/**
	 * Both JDBC type codes are forwarded in the caller's order, from type first and to type
	 * second.
	 */
	public boolean supportsConvert(int a, int b) throws SQLException { return md.supportsConvert(a, b); }
	public boolean supportsCoreSQLGrammar() throws SQLException { return md.supportsCoreSQLGrammar(); }
	public boolean supportsCorrelatedSubqueries() throws SQLException { return md.supportsCorrelatedSubqueries(); }
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException { return md.supportsDataDefinitionAndDataManipulationTransactions(); }
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException { return md.supportsDataManipulationTransactionsOnly(); }
	public boolean supportsDifferentTableCorrelationNames() throws SQLException { return md.supportsDifferentTableCorrelationNames(); }
	public boolean supportsExpressionsInOrderBy() throws SQLException { return md.supportsExpressionsInOrderBy(); }
	public boolean supportsExtendedSQLGrammar() throws SQLException { return md.supportsExtendedSQLGrammar(); }
	public boolean supportsFullOuterJoins() throws SQLException { return md.supportsFullOuterJoins(); }
	public boolean supportsGetGeneratedKeys() throws SQLException { return md.supportsGetGeneratedKeys(); }
	public boolean supportsGroupBy() throws SQLException { return md.supportsGroupBy(); }
	public boolean supportsGroupByBeyondSelect() throws SQLException { return md.supportsGroupByBeyondSelect(); }
	public boolean supportsGroupByUnrelated() throws SQLException { return md.supportsGroupByUnrelated(); }
	public boolean supportsIntegrityEnhancementFacility() throws SQLException { return md.supportsIntegrityEnhancementFacility(); }
	public boolean supportsLikeEscapeClause() throws SQLException { return md.supportsLikeEscapeClause(); }
	public boolean supportsLimitedOuterJoins() throws SQLException { return md.supportsLimitedOuterJoins(); }
	public boolean supportsMinimumSQLGrammar() throws SQLException { return md.supportsMinimumSQLGrammar(); }
	public boolean supportsMixedCaseIdentifiers() throws SQLException { return md.supportsMixedCaseIdentifiers(); }
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException { return md.supportsMixedCaseQuotedIdentifiers(); }
	public boolean supportsMultipleOpenResults() throws SQLException { return md.supportsMultipleOpenResults(); }
	public boolean supportsMultipleResultSets() throws SQLException { return md.supportsMultipleResultSets(); }
	public boolean supportsMultipleTransactions() throws SQLException { return md.supportsMultipleTransactions(); }
	public boolean supportsNamedParameters() throws SQLException { return md.supportsNamedParameters(); }
	public boolean supportsNonNullableColumns() throws SQLException { return md.supportsNonNullableColumns(); }
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException { return md.supportsOpenCursorsAcrossCommit(); }
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException { return md.supportsOpenCursorsAcrossRollback(); }
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException { return md.supportsOpenStatementsAcrossCommit(); }
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException { return md.supportsOpenStatementsAcrossRollback(); }
	public boolean supportsOrderByUnrelated() throws SQLException { return md.supportsOrderByUnrelated(); }
	public boolean supportsOuterJoins() throws SQLException { return md.supportsOuterJoins(); }
	public boolean supportsPositionedDelete() throws SQLException { return md.supportsPositionedDelete(); }
	public boolean supportsPositionedUpdate() throws SQLException { return md.supportsPositionedUpdate(); }
	/**
	 * Both ints reach the delegate in the caller's order, the ResultSet type first and the
	 * concurrency second.
	 */
	public boolean supportsResultSetConcurrency(int a, int b) throws SQLException { return md.supportsResultSetConcurrency(a, b); }
	public boolean supportsResultSetHoldability(int a) throws SQLException { return md.supportsResultSetHoldability(a); }
	public boolean supportsResultSetType(int a) throws SQLException { return md.supportsResultSetType(a); }
	public boolean supportsSavepoints() throws SQLException { return md.supportsSavepoints(); }
	public boolean supportsSchemasInDataManipulation() throws SQLException { return md.supportsSchemasInDataManipulation(); }
	public boolean supportsSchemasInIndexDefinitions() throws SQLException { return md.supportsSchemasInIndexDefinitions(); }
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException { return md.supportsSchemasInPrivilegeDefinitions(); }
	public boolean supportsSchemasInProcedureCalls() throws SQLException { return md.supportsSchemasInProcedureCalls(); }
	public boolean supportsSchemasInTableDefinitions() throws SQLException { return md.supportsSchemasInTableDefinitions(); }
	public boolean supportsSelectForUpdate() throws SQLException { return md.supportsSelectForUpdate(); }
	public boolean supportsStatementPooling() throws SQLException { return md.supportsStatementPooling(); }
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { return md.supportsStoredFunctionsUsingCallSyntax(); }
	public boolean supportsStoredProcedures() throws SQLException { return md.supportsStoredProcedures(); }
	public boolean supportsSubqueriesInComparisons() throws SQLException { return md.supportsSubqueriesInComparisons(); }
	public boolean supportsSubqueriesInExists() throws SQLException { return md.supportsSubqueriesInExists(); }
	public boolean supportsSubqueriesInIns() throws SQLException { return md.supportsSubqueriesInIns(); }
	public boolean supportsSubqueriesInQuantifieds() throws SQLException { return md.supportsSubqueriesInQuantifieds(); }
	public boolean supportsTableCorrelationNames() throws SQLException { return md.supportsTableCorrelationNames(); }
	/**
	 * The isolation-level argument is passed as given, without checking it against Connection's
	 * constants.
	 */
	public boolean supportsTransactionIsolationLevel(int a) throws SQLException { return md.supportsTransactionIsolationLevel(a); }
	public boolean supportsTransactions() throws SQLException { return md.supportsTransactions(); }
	public boolean supportsUnion() throws SQLException { return md.supportsUnion(); }
	public boolean supportsUnionAll() throws SQLException { return md.supportsUnionAll(); }
	public boolean updatesAreDetected(int a) throws SQLException { return md.updatesAreDetected(a); }
	public boolean usesLocalFilePerTable() throws SQLException { return md.usesLocalFilePerTable(); }
	public boolean usesLocalFiles() throws SQLException { return md.usesLocalFiles(); }
	/**
	 * Returns the delegate itself when it implements iface; otherwise the delegate's own unwrap
	 * decides, and its exception reaches the caller. Even when iface is DatabaseMetaDataWrapper,
	 * the answer comes from the delegate, not from this object.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException { return iface.isInstance(md) ? iface.cast(md) : md.unwrap(iface); }
	/**
	 * Makes unwrap's two checks in the same order: true when the delegate is an instance of iface
	 * or says it wraps one.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(md) || md.isWrapperFor(iface); }
}
