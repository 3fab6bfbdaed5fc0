/*
 * Answers metadata requests by choosing a catalog query from the lower-cased Op property,
 * translating that SQL to an Optic plan and executing it with this object as the row listener.
 * handleRequest stores the operation and the request in fields that accept reads for each row, so
 * accept depends on a prior handleRequest call. For tablecolumns, fixed column rows for
 * sys_collations and sys_functions are appended after executing.
 */
package WelneTia;

public class MetadataQueryHandler
  implements RequestHandler, RowListener
{
  private RequestContext request;
  private String operation;

  @Override
  public void handleRequest(RequestContext request)
    throws DriverException
  {
    PropertySet properties = ConnectionConfigurer.createConnection(request);
    this.operation = properties.getProperty("Op");
    String database = properties.getProperty("Database");
    String schemaName = properties.getProperty("SchemaName");
    String tableName = properties.getProperty("TableName");
    // The catalog name comes from the connection attribute, not from the Database property, and is
    // embedded as a literal in the schemas and tables queries.
    final String catalog = ((ConnectionInfo)request.getAttribute("connection")).getDatabaseName();
    this.request = request;

    properties.setProperty("Catalog", database);
    Diagnostics.trace("Op", operation);

    OpticQueryExecutor executor = null;
    // Lower-casing lets values such as "Tables" or "TABLES" match the checks below.
    operation = operation.toLowerCase();
    String sql = null;
    if (operation.equals("connect")) {
      sql = "SELECT name as baseschemaname from sys.sys_schemas";
    }
    if (operation.equals("schemas")) {
      sql = "SELECT '" + escapeLiteral(catalog) + "' as basecatalogname, name As baseschemaname from sys.sys_schemas";
    }

    if (operation.equals("tables")) {
      // When the connection does not support tables, the request ends with no rows and no error.
      if (!ConfigParser.supportsTables(request)) {
        return;
      }
      sql = "SELECT '" + escapeLiteral(catalog) + "' as basecatalogname, schema As baseschemaname, tbl_name As tablename, 'VIEW' as TableType from sys.sys_tables ";
      if (!SettingsUtil.isNullOrEmpty(schemaName)) {
        sql = sql + "WHERE baseschemaname = '" + escapeLiteral(schemaName) + "'";
      }
    }

    if (operation.equals("tablecolumns")) {
      sql = "SELECT schema As baseschemaname, table As tablename, name As columnname,type as datatype, type As systemdatatype, notnull As isnullable, pk As iskey, true as isReadOnly from sys.sys_columns";
      // firstUsed stays true until a WHERE has been written. Schema "s" with table "t" gives "
      // WHERE baseschemaname = 's' and tablename = 't'", and table "t" alone gives " WHERE
      // tablename = 't'".
      boolean firstUsed = true;
      if (!SettingsUtil.isNullOrEmpty(schemaName)) {
        firstUsed = false;
        sql = sql + " WHERE ";
        sql = sql + "baseschemaname = '" + escapeLiteral(schemaName) + "'";
      }
      if (!SettingsUtil.isNullOrEmpty(tableName)) {
        sql = sql + (firstUsed ? " WHERE " : " and ");
        sql = sql + "tablename = '" + escapeLiteral(tableName) + "'";
      }
    }

    if (sql != null) {
      properties.setProperty("OpticPlan", SqlToOpticTranslator.translateSql(sql));
      executor = new OpticQueryExecutor();
    }

    // Any Op other than the four handled ones leaves sql null and ends up here.
    if (executor == null) {
      throw Diagnostics.createException(393220, ErrorCategory.SQL, "The operation {0} was not found.", new Object[] { operation });
    }

    request.execute(executor, properties, this);

    // These rows are appended when no table name was given or when the name matches this table.
    if ((operation.equals("tablecolumns")) && ((tableName == null) || (SettingsUtil.areEqual(tableName, "sys_collations"))))
    {
      addColumn(request, catalog, "sys", "seq", "integer", "11", "sys_collations");
      addColumn(request, catalog, "sys", "name", "string", "250", "sys_collations");
    }

    if ((operation.equals("tablecolumns")) && ((tableName == null) || (SettingsUtil.areEqual(tableName, "sys_functions"))))
    {
      addColumn(request, catalog, "sys", "name", "string", "11", "sys_functions");
      addColumn(request, catalog, "sys", "nargs", "integer", "11", "sys_functions");
      addColumn(request, catalog, "sys", "type", "string", "250", "sys_functions");
    }
  }

  // doubles single quotes so a value cannot end the SQL string literal
  private static String escapeLiteral(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Fills the request's current row and commits it, adding one row that does not come from the
   * executed query.
   */
  private void addColumn(RequestContext request, String catalog, String schema, String column, String datatype, String size, String table)
    throws DriverException
  {
    request.getRow().set("BaseCatalogName", catalog);
    request.getRow().set("BaseSchemaName", schema);
    request.getRow().set("TableName", table);
    request.getRow().set("ColumnName", column);
    request.getRow().set("DataTypeName", datatype);
    request.getRow().set("ColumnSize", size);
    request.commitRow();
  }

  @Override
  public String getName()
  {
    return null;
  }

  @Override
  public void accept(PropertySet properties)
    throws DriverException
  {
    if ((!SettingsUtil.isNullOrEmpty(properties.getProperty("isNullable"))) && 
      (SettingsUtil.areEqual(this.operation, "tablecolumns"))) {
      // The query aliases notnull as isnullable, so the value is inverted here; only rows with a
      // non-empty value are changed.
      boolean isnullable = !SettingsUtil.toBoolean(properties.getProperty("isNullable"), false);
      this.request.setValue("isNullable", SettingsUtil.toString(isnullable));
    }

    if (SettingsUtil.areEqual(this.operation, "tables")) {
      // Table rows are reported as not deletable, not insertable and not updateable.
      this.request.setValue("IsDeletable", "false");
      this.request.setValue("IsInsertable", "false");
      this.request.setValue("IsUpdateable", "false");
    }

    // Every row is committed, whatever the operation.
    this.request.commitRow();
  }
}
