/*
 * Serves database metadata (catalogs, schemas, tables, columns) by running SELECTs against
 * sys.sys_schemas, sys.sys_tables and sys.sys_columns, and runs user SELECTs after rewriting them
 * with an SQLiteFilter. For each user query, executeQuery records the select items, default table
 * and table references, and loads a column list per referenced table into columnCache.
 * CachedColumnResultSet, handed out by createResultSet, reads these fields when result headers
 * arrive to attach schema, table and alias to each column. Internal metadata queries go through
 * runQuery, which sets cacheable false so they do not replace that recorded state, and only the
 * latest user query's details are kept per instance.
 */
package WelneTia;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class MetadataProvider extends BaseQueryProvider implements ResultSetFactory {
   private ProviderConfig config;
   private DataConnection connection;
   private boolean cacheable = true;
   /**
    * Select items of the last cached user query; CachedColumnResultSet matches them to result
    * columns by position.
    */
   private SqlNodeList<SelectItem> selectItems;
   private SqlNodeList<TableReference> tableRefs;
   private TableReference defaultTable;
   /**
    * Keyed by "schema.table", or the bare table name when no schema resolves; cleared at the start
    * of every cached query.
    */
   private HashMap<String, ColumnList> columnCache = new HashMap();
   private ProviderLogger logger;

   public MetadataProvider(DataConnection connection, ProviderConfig config) {
      super(connection);
      this.connection = connection;
      this.config = config;
      this.logger = connection.getLogger();
   }

   @Override
   public CatalogInfo[] getCatalogs() throws Exception {
      // Exactly one catalog is reported, the connection's current one.
      return CatalogInfo.fromNames(new String[]{this.connection.getCatalog()});
   }

   @Override
   public ProcedureInfo[] getProcedures(String catalog, String schemaPattern, String tableNamePattern) throws Exception {
      return new ProcedureInfo[0];
   }

   @Override
   public SchemaInfo[] getSchemas(String catalog) throws Exception {
      SchemaList schemas = new SchemaList();
      // Each row of sys.sys_schemas becomes one schema paired with that single catalog.
      QueryResult rs = this.runQuery(this.prepareStatement(new ParsedQuery(SqlText.of("SELECT name from sys.sys_schemas"), 512)), new QueryParameters(), 0);

      while(rs.next()) {
         schemas.add(new SchemaInfo(this.getCatalogs()[0].getName(), (String)rs.getValue(0), null));
      }

      return schemas.toArray();
   }

   @Override
   public TableInfo[] getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws Exception {
      TableList tables = new TableList();
      // Null types returns every table; otherwise each "VIEW" entry, compared case-insensitively,
      // appends the whole list, so other type names add nothing and "VIEW" given twice lists each
      // table twice.
      if (types == null) {
         tables.addAll(this.listTables(catalog, schemaPattern, tableNamePattern));
      } else {
         for (String type : types) {
            if (SettingsUtil.equalsIgnoreCase("VIEW", type)) {
               tables.addAll(this.listTables(catalog, schemaPattern, tableNamePattern));
            }
         }
      }

      return tables.toArray();
   }

   private TableInfo[] listTables(String catalog, String schemaPattern, String tableNamePattern) throws Exception {
      TableList tables = new TableList();
      String query = "SELECT schema, tbl_name from sys.sys_tables ";
      // The schema filter is an exact equality test, with single quotes doubled so O'Hara becomes
      // 'O''Hara' inside the literal.
      if (!SettingsUtil.isNullOrEmpty(schemaPattern)) {
         query = query + "WHERE schema = '" + schemaPattern.replace("'", "''") + "'";
      }

      QueryResult rs = this.runQuery(this.prepareStatement(new ParsedQuery(SqlText.of(query), 512)), new QueryParameters(), 0);

      while(rs.next()) {
         // Every row is reported with type "VIEW", the only type getTables accepts.
         tables.add(new TableInfo(this.getCatalogs()[0].getName(), (String)rs.getValue(0), (String)rs.getValue(1), "VIEW", "", "", false, null));
      }

      return tables.toArray();
   }

   @Override
   public ColumnInfo[] getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws Exception {
      ColumnList columns = new ColumnList();
      // These two system tables get fixed column lists built here instead of a sys.sys_columns
      // query.
      if (SettingsUtil.equalsIgnoreCase(tableNamePattern, "sys_functions")) {
         columns.add(this.createSysColumn(0, "sys_functions", "name", Types.VARCHAR, 255));
         columns.add(this.createSysColumn(1, "sys_functions", "nargs", Types.SMALLINT, 16));
         columns.add(this.createSysColumn(2, "sys_functions", "type", Types.VARCHAR, 255));
         return columns.toArray();
      } else if (SettingsUtil.equalsIgnoreCase(tableNamePattern, "sys_collations")) {
         columns.add(this.createSysColumn(0, "sys_collations", "seq", Types.SMALLINT, 16));
         columns.add(this.createSysColumn(1, "sys_collations", "name", Types.VARCHAR, 255));
         return columns.toArray();
      } else {
         String query = "SELECT schema, table, name, type, \"notnull\", pk from sys.sys_columns";
         // first decides whether the table filter opens the WHERE clause or joins with "and":
         // schema "main" and table "t" give "... WHERE schema = 'main' and table = 't'", while
         // table alone gives "... WHERE table = 't'".
         boolean first = true;
         if (!SettingsUtil.isNullOrEmpty(schemaPattern)) {
            first = false;
            query = query + " WHERE ";
            query = query + "schema = '" + schemaPattern.replace("'", "''") + "'";
         }

         if (!SettingsUtil.isNullOrEmpty(tableNamePattern)) {
            query = query + (first ? " WHERE " : " and ");
            query = query + "table = '" + tableNamePattern.replace("'", "''") + "'";
         }

         QueryResult rs = this.runQuery(this.prepareStatement(new ParsedQuery(SqlText.of(query), 512)), new QueryParameters(), 0);
         TypeResolver typeResolver;
         // Type details come from the connection's resolver when it is a SqlConnection, otherwise
         // from a DefaultTypeResolver built with null.
         if (this.connection instanceof SqlConnection) {
            typeResolver = ((SqlConnection)this.connection).getTypeResolver();
         } else {
            typeResolver = new DefaultTypeResolver(null);
         }

         // Ordinals run across all returned rows, so when several tables match they keep counting
         // instead of restarting per table.
         int index = 0;

         while(rs.next()) {
            String cCatalog = this.connection.getCatalog();
            // An empty schema from sys.sys_columns is reported as "sys".
            String cSchema = SettingsUtil.defaultIfEmpty((String)rs.getValue(0), "sys");
            String cTable = (String)rs.getValue(1);
            String cColumnName = (String)rs.getValue(2);
            String sourceType = (String)rs.getValue(3);
            // The source column records not-null, so it is inverted for nullable; a null value
            // here fails the unboxing.
            boolean nullable = !(Boolean)rs.getValue(4);
            boolean primaryKey = (Boolean)rs.getValue(5);
            int dataType = TypeMapper.toSqlType(sourceType);

            TypeDescriptor typeInfo;
            try {
               // Only the SQL type code is passed, with -1 for the other arguments, so precision,
               // scale and signedness depend on the type code alone.
               typeInfo = typeResolver.resolve(dataType, -1, -1, -1);
            } catch (Exception e) {
               throw ErrorUtil.wrap(e);
            }

            // Properties form a flat name/value list: "SystemDataType" followed by the source type
            // name.
            List<String> props = new ArrayList();
            props.add("SystemDataType");
            props.add(sourceType);
            columns.add(new ColumnInfo(index++, cCatalog, cSchema, cTable, cColumnName, dataType, 0, typeInfo.precision, typeInfo.scale, typeInfo.signed, false, false, false, nullable, true, primaryKey, false, "auto generated.", null, props));
         }

         return columns.toArray();
      }
   }

   /**
    * cacheable is false only for the duration of the call, so metadata lookups do not clear
    * columnCache or overwrite the recorded query; the finally block restores it and closes pstmt
    * whether execution succeeds or throws.
    */
   private QueryResult runQuery(QueryStatement pstmt, QueryParameters overrides, int timeout) throws Exception {
      try {
         this.cacheable = false;
         return this.executeQuery(pstmt, overrides, timeout);
      } finally {
         this.cacheable = true;
         pstmt.close();
      }
   }

   @Override
   public QueryResult executeQuery(QueryStatement pstmt, QueryParameters overrides, int timeout) throws Exception {
      ParsedQuery query = pstmt.getQuery();
      // Requires the connection to be a SqlConnection; any other type fails this cast with
      // ClassCastException.
      ConfigParser.bindParameters(query.getStatement(), overrides, ((SqlConnection)this.connection).getBindOptions());
      // Only SELECT statements run; any other type raises an SQL error naming the statement type.
      if (query.getStatement().getType() != StatementType.SELECT) {
         throw ErrorFactory.create(393220, ErrorCategory.SQL, "The query cannot be executed: {0} is not supported.", ConfigParser.getTypeName(query.getStatement().getType()));
      } else {
         // Recording is skipped for internal lookups and when the connection disables the metadata
         // cache, leaving the previous query's state in place.
         if (this.cacheable && !((SqlConnection)this.connection).isMetadataCacheDisabled()) {
            this.columnCache.clear();
            SelectStatement select = query.getStatement().getSelect();
            this.selectItems = select.getSelectItems();
            this.defaultTable = select.getDefaultTable();
            // These references are what resolveSchema searches when a column's own table reference
            // carries no schema.
            this.tableRefs = TableCollector.collect(select);
            this.cacheColumns(select.getSelectItems());
         }

         SQLiteFilter filter = new SQLiteFilter(FunctionHandlers.of(new CustomFunctionProcessingHandler()));
         FormatOptions options = FormatOptions.DEFAULT.copy();
         options.setStrictMode(true);
         filter.setOptions(options);
         filter.process(query.getStatement().getRoot());
         // overrides went to bindParameters with the statement above, and the executor receives an
         // empty QueryParameters together with the source SQL and the rewritten SQL.
         return this.getExecutor().execute(this, this.getSourceSql(pstmt), filter.getSql(), new QueryParameters(), timeout, false);
      }
   }

   private void cacheColumns(SqlNodeList<SelectItem> selectItems) throws ProviderException {
      for (SelectItem item : selectItems) {
         // Only column references are cached; other select items have no source table to look up.
         if (item instanceof ColumnReference) {
            TableReference tableRef = item.getTable();
            String tSchema = this.resolveSchema(this.tableRefs, tableRef);
            // A column with no table qualifier belongs to the default table. This key must match
            // the one fillColumnMetadata builds, or lookups miss: schema "s" and table "t" give
            // "s.t", no schema gives "t".
            String tName = (tSchema == null ? "" : tSchema + ".") + (tableRef == null ? this.defaultTable.getName() : tableRef.getName());
            // Each table is loaded once per query even when several columns refer to it.
            if (!this.columnCache.containsKey(tName)) {
               this.columnCache.put(tName, ConfigParser.loadColumns(this.connection, this.connection.getCatalog(), tSchema, tableRef == null ? this.defaultTable.getName() : tableRef.getName()));
            }
         }
      }
   }

   /**
    * Resolves in order: the reference's own schema; then the first listed reference with the same
    * name, compared case-insensitively, that has a schema; then the connection's schema, which may
    * be null. In "SELECT t.a FROM s.t" the item's t has no schema but the listed s.t does, giving
    * "s". A null tableRef goes straight to the connection's schema.
    */
   private String resolveSchema(SqlNodeList<TableReference> tableRefs, TableReference tableRef) throws ProviderException {
      if (tableRef != null) {
         if (tableRef.getSchema() != null) {
            return tableRef.getSchema();
         }

         for (TableReference table : tableRefs) {
            if (SettingsUtil.equalsIgnoreCase(table.getName(), tableRef.getName()) && table.getSchema() != null) {
               return table.getSchema();
            }
         }
      }

      if (this.connection.getSchema() != null) {
         return this.connection.getSchema();
      } else {
         return null;
      }
   }

   @Override
   public void addBatch(QueryStatement statement, SqlText sql) throws Exception {
      throw ErrorFactory.create(393220, ErrorCategory.SQL, "Batch operations are not supported.");
   }

   @Override
   public void addBatch(QueryStatement statement, SqlText sql, QueryParameters parameters) throws Exception {
      throw ErrorFactory.create(393220, ErrorCategory.SQL, "Batch operations are not supported.");
   }

   @Override
   public int[] executeBatch() throws Exception {
      throw ErrorFactory.create(393220, ErrorCategory.SQL, "Batch operations are not supported.");
   }

   private ColumnInfo createSysColumn(int idx, String systemTable, String colName, int dataType, int size) {
      // System columns get schema "sys", the given size, zero precision and scale, and are marked
      // signed and nullable.
      return new ColumnInfo(idx, this.connection.getCatalog(), "sys", systemTable, colName, dataType, size, 0, 0, true, false, false, false, true, false, false, null, "", new Hashtable());
   }

   @Override
   public ProviderResultSet createResultSet(String sql, QueryParameters parameters, int elementId, ResultSetOptions rsOptions, ConnectionContext connection) {
      // The returned result sets keep a reference to this provider so they can read its recorded
      // query state.
      return new CachedColumnResultSet(sql, parameters, elementId, rsOptions, connection, this);
   }

   static class CachedColumnResultSet extends ProviderResultSet {
      private MetadataProvider owner;

      public CachedColumnResultSet(String sql, QueryParameters parameters, int elementId, ResultSetOptions rsOptions, ConnectionContext connection, MetadataProvider owner) {
         super(sql, parameters, elementId, rsOptions, connection);
         this.owner = owner;
      }

      @Override
      public void setColumnMetadata(QueryResultSet.Header header, short[] flags) {
         // Positions only line up when each select item yields one column; "SELECT * FROM t" has
         // one item but many columns, so the sizes differ and the header is left as it is.
         // super.setColumnMetadata runs in every case.
         if (this.owner.cacheable && !((SqlConnection)this.owner.connection).isMetadataCacheDisabled() && this.owner.selectItems.size() == header.getColumns().length) {
            for(int i = 0; i < header.getColumns().length; ++i) {
               SelectItem item = this.owner.selectItems.get(i);
               if (item instanceof ColumnReference) {
                  this.fillColumnMetadata(header.getColumns(), item, i);
               }
            }
         }

         super.setColumnMetadata(header, flags);
      }

      private void fillColumnMetadata(ColumnInfo[] columns, SelectItem selectItem, int index) {
         try {
            String schema = this.owner.resolveSchema(this.owner.tableRefs, selectItem.getTable());
            String tableName = (schema == null ? "" : schema + ".") + (selectItem.getTable() == null ? this.owner.defaultTable.getName() : selectItem.getTable().getName());
            if (this.owner.columnCache.containsKey(tableName)) {
               // The cache supplies only schema and table name; type and the other column details
               // still come from the header's descriptor, and the alias comes from the query's
               // table reference or the default table.
               ColumnInfo cached = this.owner.columnCache.get(tableName).findByName(selectItem.getColumnName());
               if (cached != null) {
                  columns[index] = this.buildColumnDescriptor(this.owner.connection.getCatalog(), cached.getSchema(), cached.getTableName(), selectItem.getTable() == null ? this.owner.defaultTable.getAlias() : selectItem.getTable().getAlias(), columns[index]);
               }
            } else {
               // A missing cache entry, or a ProviderException from resolveSchema, is logged at
               // level 3 and leaves columns[index] unchanged, so the result still carries the
               // header's original descriptor.
               this.owner.logger.log(3, LogCategory.METADATA, "Couldn't retrieve cached columns for " + tableName + ". Pushing incomplete ResultSet Metadata.");
            }

         } catch (ProviderException ex) {
            this.owner.logger.log(3, LogCategory.METADATA, ex);
         }
      }

      /**
       * Copies every field of columnTemplate, replacing catalog, schema and table name and adding
       * the alias.
       */
      private ResultColumnInfo buildColumnDescriptor(String catalog, String schemaName, String tableName, String tableAlias, ColumnInfo columnTemplate) {
         return new ResultColumnInfo(columnTemplate.getOrdinal(), catalog, schemaName, tableName, tableAlias, columnTemplate.getColumnName(), columnTemplate.getDataType(), columnTemplate.getColumnSize(), columnTemplate.getPrecision(), columnTemplate.getScale(), columnTemplate.isSigned(), columnTemplate.isAutoIncrement(), columnTemplate.isKey(), columnTemplate.isUnique(), columnTemplate.isNullable(), columnTemplate.isReadOnly(), columnTemplate.isPrimaryKey(), columnTemplate.isHidden(), columnTemplate.getDescription(), columnTemplate.getDefaultValue(), columnTemplate.getProperties(), ColumnProperties.from(columnTemplate));
      }
   }
}
