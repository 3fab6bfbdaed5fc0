/*
 * Answers JDBC catalog queries with in-memory result sets. rows() turns a comma-separated header
 * spec into column descriptors, fills a QueryResultSet and wraps it through the connection's class
 * factory. The catalog methods fetch from the provider reached through the session's engine. Where
 * a pattern has no %, they pass the name on so the provider can narrow its answer, then re-check
 * every row with like() before sorting and emitting it. Provider failures become SQLExceptions
 * through ConnectionHelper. Most feature answers are constants; a few read the SQL capability
 * criteria from the bind options on each call.
 */
package WelneTia;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The connection's catalog as JDBC result sets, read from its provider, with JDBC name patterns
 * (% and _, escaped with \) matched here; what MarkLogic has no catalog for (keys, indexes,
 * privileges, types...) is answered with no rows. Product names and versions come from the
 * driver's subclass.
 */
public abstract class AbstractDatabaseMetaData implements DatabaseMetaData {
  /**
   * Header shared by getImportedKeys, getExportedKeys and getCrossReference; each '#' suffix makes
   * rows() type that column as INTEGER.
   */
  private static final String FKEYS = "PKTABLE_CAT,PKTABLE_SCHEM,PKTABLE_NAME,PKCOLUMN_NAME,FKTABLE_CAT,FKTABLE_SCHEM,FKTABLE_NAME,"
      + "FKCOLUMN_NAME,KEY_SEQ#,UPDATE_RULE#,DELETE_RULE#,FK_NAME,PK_NAME,DEFERRABILITY#";
  /**
   * The connection initializer that supplies config, session, class factory and the JDBC
   * connection; every catalog call reaches the server through it.
   */
  private final ConnectionInitializer impl;

  protected AbstractDatabaseMetaData(ConnectionInitializer impl) {
    this.impl = impl;
  }

  /** A result set of the columns (NAME, or NAME# for an integer) and rows. */
  private ResultSet rows(String columns, List<Object[]> rows) throws SQLException {
    // The spec is split on bare commas with no trimming, so a header string must not contain
    // spaces around the names.
    String[] names = columns.split(",");
    ColumnInfo[] header = new ColumnInfo[names.length];
    for (int i = 0; i < names.length; i++) {
      // A trailing '#' is stripped from the label and makes the column INTEGER with size 10; other
      // columns are VARCHAR with size 255. For example, "KEY_SEQ#" becomes the INTEGER column
      // KEY_SEQ.
      boolean number = names[i].endsWith("#");
      header[i] = new ColumnInfo(i, null, null, null, number ? names[i].substring(0, names[i].length() - 1) : names[i],
          number ? Types.INTEGER : Types.VARCHAR, 0, number ? 10 : 255, 0, number, false, false, false, true, true, false, null, null, null);
    }
    QueryResultSet result = new QueryResultSet(header);
    // Rows are added in list order, so the order a caller sorts its list into is the order a
    // client reads.
    for (Object[] row : rows) {
      result.addRow(row);
    }
    // The concrete ResultSet comes from the class factory, so the type clients receive is decided
    // there and not here.
    return impl.getClassFactory().createResultSet(result, impl);
  }

  /**
   * A header with no rows, used by every catalog query this driver has nothing to report for.
   */
  private ResultSet rows(String columns) throws SQLException {
    return rows(columns, new ArrayList<>());
  }

  /**
   * The provider is looked up through the session on each call instead of being cached in a field.
   */
  private BaseQueryProvider provider() throws SQLException {
    return impl.getSession().getEngine().getProvider();
  }

  /**
   * Casts the SQLCapabilityCriteria bind option to SqlCapabilities and asks it about the given
   * feature key.
   */
  private boolean has(String feature) {
    return ((SqlCapabilities) impl.getConfig().getBindOptions().getValue(OptionKey.SQLCapabilityCriteria)).supports(feature);
  }

  /** Whether a name matches a JDBC pattern; a null pattern matches every name. */
  static boolean like(String pattern, String name) {
    if (pattern == null) {
      return true;
    }
    // Builds a regex: % becomes .*, _ becomes ., and every other character is quoted. For example,
    // "EMP\_%" becomes quote("_") followed by .*, which matches "EMP_1" but not "EMPX1".
    StringBuilder regex = new StringBuilder();
    for (int i = 0; i < pattern.length(); i++) {
      char c = pattern.charAt(i);
      // A backslash escapes the next character only when one follows; a trailing lone backslash
      // falls through and is quoted as a literal.
      if (c == '\\' && i + 1 < pattern.length()) {
        regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
      } else {
        regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
      }
    }
    // String.matches needs the whole name to match, and the comparison is case-sensitive. A null
    // name fails every non-null pattern.
    return name != null && name.matches(regex.toString());
  }

  /** The name a pattern stands for when it has no %, for the provider to filter on; else null. */
  private static String exact(String pattern) {
    // With no unescaped %, the pattern minus its backslashes is returned. For example,
    // "ORD\_ITEMS" gives "ORD_ITEMS", while "A\%B%" still contains a % after "\%" is removed, so
    // it gives null and the provider is not narrowed.
    return pattern == null || pattern.replace("\\%", "").contains("%") ? null : pattern.replace("\\", "");
  }

  public ResultSet getCatalogs() throws SQLException {
    // One row per provider catalog, in the provider's order, with no filtering.
    List<Object[]> rows = new ArrayList<>();
    try {
      for (CatalogInfo c : provider().getCatalogs()) {
        rows.add(new Object[] {c.getName()});
      }
    } catch (Exception e) {
      // Any provider exception, checked or not, is wrapped so callers only ever see SQLException.
      throw ConnectionHelper.wrapException(e);
    }
    return rows("TABLE_CAT", rows);
  }

  public ResultSet getSchemas() throws SQLException {
    return getSchemas(null, null);
  }

  /** The schemas of the schema definitions the connection was given, else of the server. */
  public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
    List<Object[]> rows = new ArrayList<>();
    try {
      // When the config carries schema definitions, their names are reported, each paired with the
      // configured catalog, and the catalog argument is not used.
      SchemaProvider definitions = impl.getConfig().getSchemaProvider();
      if (definitions != null) {
        for (String name : definitions.listSchemas()) {
          rows.add(new Object[] {name, impl.getConfig().getCatalog()});
        }
      } else {
        // Without definitions, the server's schemas are fetched for the given catalog.
        for (SchemaInfo s : provider().getSchemas(catalog)) {
          rows.add(new Object[] {s.getName(), s.getCatalog()});
        }
      }
    } catch (Exception e) {
      throw ConnectionHelper.wrapException(e);
    }
    // The schema pattern is applied after either branch; a null pattern keeps every row.
    rows.removeIf(r -> !like(schemaPattern, (String) r[0]));
    return rows("TABLE_SCHEM,TABLE_CATALOG", rows);
  }

  public ResultSet getTableTypes() throws SQLException {
    List<Object[]> rows = new ArrayList<>();
    // The only table type ever reported is VIEW.
    rows.add(new Object[] {"VIEW"});
    return rows("TABLE_TYPE", rows);
  }

  public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
    List<Object[]> rows = new ArrayList<>();
    try {
      // Exact names narrow the provider's answer when the patterns have no %. Otherwise null is
      // passed and filtering is left to the like() check below.
      for (TableInfo t : provider().getTables(catalog, exact(schemaPattern), exact(tableNamePattern), types)) {
        // Re-filtering is needed because the provider may receive null for a pattern and return
        // more than was asked for.
        if (like(schemaPattern, t.getSchema()) && like(tableNamePattern, t.getName())) {
          // TYPE_CAT through REF_GENERATION are always null.
          rows.add(new Object[] {t.getCatalog(), t.getSchema(), t.getName(), t.getType(), t.getDescription(), null, null, null, null, null});
        }
      }
    } catch (Exception e) {
      throw ConnectionHelper.wrapException(e);
    }
    // Sort key is type, schema, name joined with dots, e.g. "VIEW.main.orders"; a null part sorts
    // as the text "null".
    rows.sort(Comparator.comparing(r -> r[3] + "." + r[1] + "." + r[2]));
    return rows("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,TABLE_TYPE,REMARKS,TYPE_CAT,TYPE_SCHEM,TYPE_NAME,SELF_REFERENCING_COL_NAME,REF_GENERATION", rows);
  }

  /**
   * Shared by getColumns and getPrimaryKeys: fetches columns, narrowing and re-filtering in the
   * same way as getTables.
   */
  private List<ColumnInfo> columns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    List<ColumnInfo> columns = new ArrayList<>();
    try {
      for (ColumnInfo c : provider().getColumns(catalog, exact(schemaPattern), exact(tableNamePattern), exact(columnNamePattern))) {
        if (like(schemaPattern, c.getSchema()) && like(tableNamePattern, c.getTableName()) && like(columnNamePattern, c.getColumnName())) {
          columns.add(c);
        }
      }
    } catch (Exception e) {
      throw ConnectionHelper.wrapException(e);
    }
    // List.sort is stable, so columns keep the provider's order within each schema.table group;
    // getColumns numbers ordinal positions from that order.
    columns.sort(Comparator.comparing(c -> c.getSchema() + "." + c.getTableName()));
    return columns;
  }

  public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    List<Object[]> rows = new ArrayList<>();
    int position = 0;
    String table = null;
    for (ColumnInfo c : columns(catalog, schemaPattern, tableNamePattern, columnNamePattern)) {
      // The position restarts at 1 whenever schema.table changes. For example, columns id and name
      // of main.t, then x of main.u, get 1, 2, 1. This relies on the sort above grouping each
      // table's columns together.
      position = (c.getSchema() + "." + c.getTableName()).equals(table) ? position + 1 : 1;
      table = c.getSchema() + "." + c.getTableName();
      // The SystemDataType column property is preferred as TYPE_NAME; otherwise the name is
      // derived from the JDBC type code.
      String typeName = c.getColumnProperties().get("SystemDataType");
      // A column size of zero or less falls back to the precision.
      int size = c.getColumnSize() > 0 ? c.getColumnSize() : c.getPrecision();
      // The same size fills COLUMN_SIZE and CHAR_OCTET_LENGTH, the radix is always 10, and
      // IS_GENERATEDCOLUMN is always "NO". The 24 values line up one-to-one with the header below.
      rows.add(new Object[] {c.getCatalog(), c.getSchema(), c.getTableName(), c.getColumnName(), c.getDataType(),
          typeName != null ? typeName : JdbcTypes.name(c.getDataType()), size, null, c.getScale(), 10,
          c.isNullable() ? columnNullable : columnNoNulls, c.getDescription(), c.getDefaultValue(), null, null, size, position,
          c.isNullable() ? "YES" : "NO", null, null, null, null, c.isAutoIncrement() ? "YES" : "NO", "NO"});
    }
    return rows("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,DATA_TYPE#,TYPE_NAME,COLUMN_SIZE#,BUFFER_LENGTH#,DECIMAL_DIGITS#,"
        + "NUM_PREC_RADIX#,NULLABLE#,REMARKS,COLUMN_DEF,SQL_DATA_TYPE#,SQL_DATETIME_SUB#,CHAR_OCTET_LENGTH#,ORDINAL_POSITION#,"
        + "IS_NULLABLE,SCOPE_CATALOG,SCOPE_SCHEMA,SCOPE_TABLE,SOURCE_DATA_TYPE#,IS_AUTOINCREMENT,IS_GENERATEDCOLUMN", rows);
  }

  /** The columns the catalog marks as primary key, in table order. */
  public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
    List<Object[]> rows = new ArrayList<>();
    // Schema and table are matched as patterns through columns(), with every column name accepted.
    for (ColumnInfo c : columns(catalog, schema, table, null)) {
      if (c.isPrimaryKey()) {
        // KEY_SEQ is one more than the rows added so far. For example, key columns id then code
        // get 1 and 2. PK_NAME is always null.
        rows.add(new Object[] {c.getCatalog(), c.getSchema(), c.getTableName(), c.getColumnName(), rows.size() + 1, null});
      }
    }
    return rows("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,KEY_SEQ#,PK_NAME", rows);
  }

  public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
    List<Object[]> rows = new ArrayList<>();
    try {
      for (ProcedureInfo p : provider().getProcedures(catalog, exact(schemaPattern), exact(procedureNamePattern))) {
        if (like(schemaPattern, p.getSchema()) && like(procedureNamePattern, p.getName())) {
          // RESERVED1 to RESERVED3 are null, the type is always procedureResultUnknown, and the
          // procedure name doubles as SPECIFIC_NAME.
          rows.add(new Object[] {p.getCatalog(), p.getSchema(), p.getName(), null, null, null, p.getDescription(), procedureResultUnknown, p.getName()});
        }
      }
    } catch (Exception e) {
      throw ConnectionHelper.wrapException(e);
    }
    return rows("PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME,RESERVED1,RESERVED2,RESERVED3,REMARKS,PROCEDURE_TYPE#,SPECIFIC_NAME", rows);
  }

  public String getURL() throws SQLException {
    ConnectionConfig config = impl.getConfig();
    // Rebuilds a URL from the config with values unquoted; a missing Port or Database becomes
    // empty. For example, Server h and Port 8000 give prefix + "Server=h;Port=8000;Database=".
    return ProductInfo.urlPrefix + "Server=" + config.get("Server") + ";Port=" + SettingsUtil.coalesce(config.get("Port"), "")
        + ";Database=" + SettingsUtil.coalesce(config.get("Database"), "");
  }

  public int getDatabaseMajorVersion() throws SQLException {
    // Needs a product version of the form major.minor...; for "11.2.0" this gives 11 and the minor
    // method gives 2. A non-numeric part throws NumberFormatException.
    return Integer.parseInt(getDatabaseProductVersion().split("\\.")[0]);
  }

  public int getDatabaseMinorVersion() throws SQLException {
    return Integer.parseInt(getDatabaseProductVersion().split("\\.")[1]);
  }

  public Connection getConnection() throws SQLException {
    return impl.getConnection();
  }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    return ConnectionHelper.unwrapSelf(this, iface);
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }

  /**
   * The constant answers below describe a read-only source without transactions, batches,
   * stored-procedure calls, positioned updates or schema and catalog qualifiers in definitions.
   */
  public boolean allProceduresAreCallable() { return false; }
  public boolean allTablesAreSelectable() { return true; }
  public boolean isReadOnly() { return true; }
  public boolean nullsAreSortedHigh() { return true; }
  public boolean nullsAreSortedLow() { return false; }
  public boolean nullsAreSortedAtStart() { return false; }
  public boolean nullsAreSortedAtEnd() { return false; }
  public boolean usesLocalFiles() { return false; }
  public boolean usesLocalFilePerTable() { return false; }
  public boolean supportsMixedCaseIdentifiers() { return false; }
  public boolean storesUpperCaseIdentifiers() { return false; }
  public boolean storesLowerCaseIdentifiers() { return false; }
  public boolean storesMixedCaseIdentifiers() { return true; }
  public boolean supportsMixedCaseQuotedIdentifiers() { return true; }
  public boolean storesUpperCaseQuotedIdentifiers() { return false; }
  public boolean storesLowerCaseQuotedIdentifiers() { return false; }
  public boolean storesMixedCaseQuotedIdentifiers() { return true; }
  public boolean supportsAlterTableWithAddColumn() { return false; }
  public boolean supportsAlterTableWithDropColumn() { return false; }
  public boolean supportsColumnAliasing() { return true; }
  public boolean nullPlusNonNullIsNull() { return true; }
  public boolean supportsConvert() { return false; }
  public boolean supportsTableCorrelationNames() { return true; }
  public boolean supportsDifferentTableCorrelationNames() { return false; }
  public boolean supportsExpressionsInOrderBy() { return true; }
  /**
   * Capability-backed answers are read from the bind options on each call, so they follow the
   * connection's current criteria.
   */
  public boolean supportsOrderByUnrelated() { return has("orderby"); }
  public boolean supportsGroupBy() { return has("groupby"); }
  public boolean supportsGroupByUnrelated() { return has("groupbynorelation"); }
  /**
   * Shares the "groupbynorelation" key with supportsGroupByUnrelated.
   */
  public boolean supportsGroupByBeyondSelect() { return has("groupbynorelation"); }
  public boolean supportsLikeEscapeClause() { return has("like"); }
  public boolean supportsMultipleResultSets() { return false; }
  public boolean supportsMultipleTransactions() { return false; }
  public boolean supportsNonNullableColumns() { return true; }
  public boolean supportsMinimumSQLGrammar() { return true; }
  public boolean supportsCoreSQLGrammar() { return false; }
  public boolean supportsExtendedSQLGrammar() { return false; }
  public boolean supportsANSI92EntryLevelSQL() { return false; }
  public boolean supportsANSI92IntermediateSQL() { return false; }
  public boolean supportsANSI92FullSQL() { return false; }
  public boolean supportsIntegrityEnhancementFacility() { return false; }
  /**
   * All three outer-join answers depend on the single "joinsfull" key.
   */
  public boolean supportsOuterJoins() { return has("joinsfull"); }
  public boolean supportsFullOuterJoins() { return has("joinsfull"); }
  public boolean supportsLimitedOuterJoins() { return has("joinsfull"); }
  public boolean isCatalogAtStart() { return true; }
  public boolean supportsSchemasInDataManipulation() { return has("multipleschemas"); }
  public boolean supportsSchemasInProcedureCalls() { return false; }
  public boolean supportsSchemasInTableDefinitions() { return false; }
  public boolean supportsSchemasInIndexDefinitions() { return false; }
  public boolean supportsSchemasInPrivilegeDefinitions() { return false; }
  public boolean supportsCatalogsInDataManipulation() { return false; }
  public boolean supportsCatalogsInProcedureCalls() { return false; }
  public boolean supportsCatalogsInTableDefinitions() { return false; }
  public boolean supportsCatalogsInIndexDefinitions() { return false; }
  public boolean supportsCatalogsInPrivilegeDefinitions() { return false; }
  public boolean supportsPositionedDelete() { return false; }
  public boolean supportsPositionedUpdate() { return false; }
  public boolean supportsSelectForUpdate() { return false; }
  public boolean supportsStoredProcedures() { return false; }
  /**
   * All five subquery answers depend on the single "subqueriesfull" key.
   */
  public boolean supportsSubqueriesInComparisons() { return has("subqueriesfull"); }
  public boolean supportsSubqueriesInExists() { return has("subqueriesfull"); }
  public boolean supportsSubqueriesInIns() { return has("subqueriesfull"); }
  public boolean supportsSubqueriesInQuantifieds() { return has("subqueriesfull"); }
  public boolean supportsCorrelatedSubqueries() { return has("subqueriesfull"); }
  public boolean supportsUnion() { return true; }
  public boolean supportsUnionAll() { return true; }
  public boolean supportsOpenCursorsAcrossCommit() { return false; }
  public boolean supportsOpenCursorsAcrossRollback() { return false; }
  public boolean supportsOpenStatementsAcrossCommit() { return true; }
  public boolean supportsOpenStatementsAcrossRollback() { return true; }
  public boolean doesMaxRowSizeIncludeBlobs() { return false; }
  public boolean supportsTransactions() { return false; }
  public boolean supportsDataDefinitionAndDataManipulationTransactions() { return false; }
  public boolean supportsDataManipulationTransactionsOnly() { return false; }
  public boolean dataDefinitionCausesTransactionCommit() { return false; }
  public boolean dataDefinitionIgnoredInTransactions() { return false; }
  public boolean supportsBatchUpdates() { return false; }
  public boolean supportsSavepoints() { return false; }
  public boolean supportsNamedParameters() { return false; }
  public boolean supportsMultipleOpenResults() { return false; }
  public boolean supportsGetGeneratedKeys() { return false; }
  public boolean locatorsUpdateCopy() { return false; }
  public boolean supportsStatementPooling() { return false; }
  public boolean supportsStoredFunctionsUsingCallSyntax() { return false; }
  public boolean autoCommitFailureClosesAllResultSets() { return false; }
  public boolean generatedKeyAlwaysReturned() { return false; }
  public boolean ownUpdatesAreVisible(int type) { return false; }
  public boolean ownDeletesAreVisible(int type) { return false; }
  public boolean ownInsertsAreVisible(int type) { return false; }
  public boolean othersUpdatesAreVisible(int type) { return false; }
  public boolean othersDeletesAreVisible(int type) { return false; }
  public boolean othersInsertsAreVisible(int type) { return false; }
  public boolean updatesAreDetected(int type) { return false; }
  public boolean deletesAreDetected(int type) { return false; }
  public boolean insertsAreDetected(int type) { return false; }
  public String getIdentifierQuoteString() { return "\""; }
  public String getSQLKeywords() { return ""; }
  public String getNumericFunctions() { return ""; }
  public String getStringFunctions() { return ""; }
  public String getSystemFunctions() { return ""; }
  public String getTimeDateFunctions() { return ""; }
  /**
   * The backslash reported here is the escape that like() and exact() honour in name patterns.
   */
  public String getSearchStringEscape() { return "\\"; }
  public String getExtraNameCharacters() { return ""; }
  public String getSchemaTerm() { return "schema"; }
  public String getProcedureTerm() { return "procedure"; }
  public String getCatalogTerm() { return "catalog"; }
  public String getCatalogSeparator() { return "."; }
  public String getUserName() throws SQLException { return impl.getConfig().get("User"); }
  /**
   * Under JDBC, zero means the limit is unknown or there is none.
   */
  public int getMaxBinaryLiteralLength() { return 0; }
  public int getMaxCharLiteralLength() { return 0; }
  public int getMaxColumnNameLength() { return 0; }
  public int getMaxColumnsInGroupBy() { return 0; }
  public int getMaxColumnsInIndex() { return 0; }
  public int getMaxColumnsInOrderBy() { return 0; }
  public int getMaxColumnsInSelect() { return 0; }
  public int getMaxColumnsInTable() { return 0; }
  public int getMaxConnections() { return 0; }
  public int getMaxCursorNameLength() { return 0; }
  public int getMaxIndexLength() { return 0; }
  public int getMaxSchemaNameLength() { return 0; }
  public int getMaxProcedureNameLength() { return 0; }
  public int getMaxCatalogNameLength() { return 0; }
  public int getMaxRowSize() { return 0; }
  public int getMaxStatementLength() { return 0; }
  public int getMaxStatements() { return 0; }
  public int getMaxTableNameLength() { return 0; }
  public int getMaxTablesInSelect() { return 0; }
  public int getMaxUserNameLength() { return 0; }
  public boolean supportsConvert(int fromType, int toType) { return false; }
  /**
   * Only TRANSACTION_NONE is accepted, matching getDefaultTransactionIsolation.
   */
  public boolean supportsTransactionIsolationLevel(int level) { return level == Connection.TRANSACTION_NONE; }
  /**
   * Only forward-only, read-only result sets are reported; holdability is always
   * HOLD_CURSORS_OVER_COMMIT.
   */
  public boolean supportsResultSetType(int type) { return type == ResultSet.TYPE_FORWARD_ONLY; }
  public boolean supportsResultSetConcurrency(int type, int concurrency) { return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY; }
  public boolean supportsResultSetHoldability(int holdability) { return holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT; }
  public int getResultSetHoldability() { return ResultSet.HOLD_CURSORS_OVER_COMMIT; }
  public int getDefaultTransactionIsolation() { return Connection.TRANSACTION_NONE; }
  public int getJDBCMajorVersion() { return 4; }
  public int getJDBCMinorVersion() { return 2; }
  public int getSQLStateType() { return sqlStateSQL; }
  public RowIdLifetime getRowIdLifetime() { return RowIdLifetime.ROWID_UNSUPPORTED; }
  /**
   * From here on, each method returns its JDBC header with no rows; for example, getTypeInfo lists
   * no types.
   */
  public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException { return rows("PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME,COLUMN_NAME,COLUMN_TYPE#,DATA_TYPE#,TYPE_NAME,PRECISION#,LENGTH#,SCALE#,RADIX#,NULLABLE#,REMARKS,COLUMN_DEF,SQL_DATA_TYPE#,SQL_DATETIME_SUB#,CHAR_OCTET_LENGTH#,ORDINAL_POSITION#,IS_NULLABLE,SPECIFIC_NAME"); }
  public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException { return rows("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,GRANTOR,GRANTEE,PRIVILEGE,IS_GRANTABLE"); }
  public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException { return rows("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,GRANTOR,GRANTEE,PRIVILEGE,IS_GRANTABLE"); }
  public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException { return rows("SCOPE#,COLUMN_NAME,DATA_TYPE#,TYPE_NAME,COLUMN_SIZE#,BUFFER_LENGTH#,DECIMAL_DIGITS#,PSEUDO_COLUMN#"); }
  public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException { return rows("SCOPE#,COLUMN_NAME,DATA_TYPE#,TYPE_NAME,COLUMN_SIZE#,BUFFER_LENGTH#,DECIMAL_DIGITS#,PSEUDO_COLUMN#"); }
  public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException { return rows(FKEYS); }
  public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException { return rows(FKEYS); }
  public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException { return rows(FKEYS); }
  public ResultSet getTypeInfo() throws SQLException { return rows("TYPE_NAME,DATA_TYPE#,PRECISION#,LITERAL_PREFIX,LITERAL_SUFFIX,CREATE_PARAMS,NULLABLE#,CASE_SENSITIVE,SEARCHABLE#,UNSIGNED_ATTRIBUTE,FIXED_PREC_SCALE,AUTO_INCREMENT,LOCAL_TYPE_NAME,MINIMUM_SCALE#,MAXIMUM_SCALE#,SQL_DATA_TYPE#,SQL_DATETIME_SUB#,NUM_PREC_RADIX#"); }
  public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException { return rows("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,NON_UNIQUE,INDEX_QUALIFIER,INDEX_NAME,TYPE#,ORDINAL_POSITION#,COLUMN_NAME,ASC_OR_DESC,CARDINALITY#,PAGES#,FILTER_CONDITION"); }
  public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException { return rows("TYPE_CAT,TYPE_SCHEM,TYPE_NAME,CLASS_NAME,DATA_TYPE#,REMARKS,BASE_TYPE#"); }
  public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException { return rows("TYPE_CAT,TYPE_SCHEM,TYPE_NAME,SUPERTYPE_CAT,SUPERTYPE_SCHEM,SUPERTYPE_NAME"); }
  public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException { return rows("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,SUPERTABLE_NAME"); }
  public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException { return rows("TYPE_CAT,TYPE_SCHEM,TYPE_NAME,ATTR_NAME,DATA_TYPE#,ATTR_TYPE_NAME,ATTR_SIZE#,DECIMAL_DIGITS#,NUM_PREC_RADIX#,NULLABLE#,REMARKS,ATTR_DEF,SQL_DATA_TYPE#,SQL_DATETIME_SUB#,CHAR_OCTET_LENGTH#,ORDINAL_POSITION#,IS_NULLABLE,SCOPE_CATALOG,SCOPE_SCHEMA,SCOPE_TABLE,SOURCE_DATA_TYPE#"); }
  public ResultSet getClientInfoProperties() throws SQLException { return rows("NAME,MAX_LEN#,DEFAULT_VALUE,DESCRIPTION"); }
  public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException { return rows("FUNCTION_CAT,FUNCTION_SCHEM,FUNCTION_NAME,REMARKS,FUNCTION_TYPE#,SPECIFIC_NAME"); }
  public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException { return rows("FUNCTION_CAT,FUNCTION_SCHEM,FUNCTION_NAME,COLUMN_NAME,COLUMN_TYPE#,DATA_TYPE#,TYPE_NAME,PRECISION#,LENGTH#,SCALE#,RADIX#,NULLABLE#,REMARKS,CHAR_OCTET_LENGTH#,ORDINAL_POSITION#,IS_NULLABLE,SPECIFIC_NAME"); }
  public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException { return rows("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,DATA_TYPE#,COLUMN_SIZE#,DECIMAL_DIGITS#,NUM_PREC_RADIX#,COLUMN_USAGE,REMARKS,CHAR_OCTET_LENGTH#,IS_NULLABLE"); }
}
