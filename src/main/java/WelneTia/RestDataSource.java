/*
 * Answers catalog and query calls for the REST road by running request handlers and converting the
 * string rows they keep. Each call builds a new RequestContext and creates a new instance of the
 * class registered under "RSSBUS.MARKLOGICADOOPS." plus the handler suffix. Catalog calls map row
 * properties to schema, table and column info. executeQuery binds the SELECT, runs SYSDATA on it
 * and types each result column from the type the handler recorded.
 */
package WelneTia;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * The REST road's provider: runs the handlers that DriverConfig.classByName names ("...COMMON" for
 * the catalog ops, "...SYSDATA" for the user's SELECT) and reads the rows they keep.
 */
public class RestDataSource extends BaseQueryProvider {
  private final ConnectionConfig connection;

  public RestDataSource(DataConnection connection, ProviderConfig config) {
    super(connection);
    this.connection = (ConnectionConfig) connection;
  }

  /** Runs a handler on a new request with the given inputs (name, value pairs). */
  private RequestContext run(String handler, SqlStatement query, String... inputs) throws Exception {
    RequestContext request = new RequestContext(connection);
    // inputs must have an even length, as name and value pairs. For example ("Op", "tables",
    // "SchemaName", null) sets Op to tables and SchemaName to null.
    for (int i = 0; i < inputs.length; i += 2) {
      request.setInput(inputs[i], inputs[i + 1]);
    }
    // The handler finds the statement under the query attribute, and catalog ops pass null. A
    // suffix with no registered class makes the lookup return null, and the call below then throws
    // a NullPointerException.
    request.setAttribute("query", query);
    ((RequestHandler) DriverConfig.classByName.get("RSSBUS.MARKLOGICADOOPS." + handler).getDeclaredConstructor().newInstance())
        .handleRequest(request);
    return request;
  }

  /** Checks the server and the credentials with the connect op. */
  @Override
  public void open() throws Exception {
    run("COMMON", null, "Op", "connect");
  }

  /** The connect op, as the driver's test query names a table whose columns the server does not list. */
  @Override
  public void testConnection() throws Exception {
    open();
  }

  @Override
  public CatalogInfo[] getCatalogs() throws Exception {
    // Only the connection's own catalog is reported, whatever catalog is asked for.
    return CatalogInfo.fromNames(new String[]{connection.getCatalog()});
  }

  @Override
  public SchemaInfo[] getSchemas(String catalog) throws Exception {
    SchemaList schemas = new SchemaList();
    for (PropertySet row : run("COMMON", null, "Op", "schemas").getRows()) {
      schemas.add(new SchemaInfo(row.getProperty("basecatalogname"), row.getProperty("baseschemaname"), null));
    }
    return schemas.toArray();
  }

  @Override
  public TableInfo[] getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws Exception {
    TableList tables = new TableList();
    // Requested types are sent as one comma list, for example {TABLE, VIEW} as "TABLE,VIEW", and
    // null sends a null input. The catalog argument is not passed on.
    String typeList = types == null ? null : String.join(",", types);
    for (PropertySet row : run("COMMON", null, "Op", "tables", "SchemaName", schemaPattern, "TableTypes", typeList).getRows()) {
      tables.add(new TableInfo(row.getProperty("basecatalogname"), row.getProperty("baseschemaname"), row.getProperty("tablename"),
          row.getProperty("TableType"), "", "", false, null));
    }
    return tables.toArray();
  }

  @Override
  public ColumnInfo[] getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws Exception {
    ColumnList columns = new ColumnList();
    TypeResolver types = connection.getTypeResolver();
    int index = 0;
    for (PropertySet row : run("COMMON", null, "Op", "tablecolumns", "SchemaName", schemaPattern, "TableName", tableNamePattern).getRows()) {
      // DataTypeName is used first, and datatype only when DataTypeName is absent.
      String typeName = SettingsUtil.coalesce(row.getProperty("DataTypeName"), row.getProperty("datatype"));
      int dataType = TypeMapper.toSqlType(typeName);
      // Precision, scale and sign come from the type resolver, given only the SQL type.
      TypeDescriptor type = types.resolve(dataType, -1, -1, -1);
      // index numbers the columns across all returned rows in order, and iskey feeds two flags.
      // ColumnSize falls back to 0 and nullability to true when missing, and the raw type name is
      // kept as SystemDataType.
      columns.add(new ColumnInfo(index++, connection.getCatalog(), row.getProperty("baseschemaname"), row.getProperty("tablename"),
          row.getProperty("columnname"), dataType, SettingsUtil.toInt(row.getProperty("ColumnSize"), 0), type.precision, type.scale,
          type.signed, false, SettingsUtil.toBoolean(row.getProperty("iskey"), false), false,
          SettingsUtil.toBoolean(row.getProperty("isNullable"), true), SettingsUtil.toBoolean(row.getProperty("isReadOnly"), false),
          SettingsUtil.toBoolean(row.getProperty("iskey"), false), false, null, null, List.of("SystemDataType", typeName)));
    }
    return columns.toArray();
  }

  @Override
  public ProcedureInfo[] getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws Exception {
    // This road lists no procedures.
    return new ProcedureInfo[0];
  }

  @Override
  public QueryResult executeQuery(QueryStatement statement, QueryParameters parameters, int timeout) throws Exception {
    SqlStatement query = statement.getQuery().getStatement();
    // Parameters are bound before the type check. Only SELECT statements reach the handler, and
    // any other type raises error 393220.
    ConfigParser.bindParameters(query, parameters, connection.getBindOptions());
    if (query.getType() != StatementType.SELECT) {
      throw ErrorFactory.create(393220, ErrorCategory.SQL, "The query cannot be executed: {0} is not supported.", ConfigParser.getTypeName(query.getType()));
    }
    // Expansion runs only when ExpandAsteriskColumn is exactly Boolean.TRUE; null or any other
    // value leaves the asterisk for the handler.
    if (Boolean.TRUE.equals(connection.getBindOptions().getValue(OptionKey.ExpandAsteriskColumn))) {
      expandAsterisk(query.getQuery());
    }
    connection.getLogger().log(1, LogCategory.EXECUTE, "Executing query: {0}", query.getSql());
    RequestContext request = run("SYSDATA", query);
    // Columns follow the order the handler recorded. Each row value is looked up by that name,
    // ignoring case, and converted by toValue, so a name missing from a row gives null.
    List<String> names = request.getColumns();
    ColumnInfo[] columns = new ColumnInfo[names.size()];
    for (int i = 0; i < columns.length; i++) {
      columns[i] = toColumn(i, names.get(i), request.getColumnType(names.get(i)));
    }
    QueryResultSet result = new QueryResultSet(columns);
    for (PropertySet row : request.getRows()) {
      Object[] values = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) {
        values[i] = toValue(columns[i].getDataType(), row.getProperty(names.get(i)));
      }
      result.addRow(values);
    }
    return result;
  }

  /** Replaces `*` and `t.*` in the select lists by the columns of the tables they stand for, where the server lists them. */
  private void expandAsterisk(SelectQuery query) throws Exception {
    // Each side of a set operation has its own select list and tables, so each side is expanded on
    // its own.
    if (query instanceof SetOperationQuery) {
      expandAsterisk(((SetOperationQuery) query).getLeft());
      expandAsterisk(((SetOperationQuery) query).getRight());
      return;
    }
    ElementList<Column> list = query.getColumns();
    // Walking from the end lets a replacement at i lengthen the list without shifting the indexes
    // still to be visited.
    for (int i = list.size() - 1; i >= 0; i--) {
      if (!(list.get(i) instanceof AllColumns)) {
        continue;
      }
      TableReference only = list.get(i).getTable();
      List<Column> columns = new ArrayList<>();
      for (TableReference table : TableCollector.collect(query)) {
        // A bare asterisk takes every collected table. A qualified one keeps only tables whose
        // alias equals the qualifier ignoring case, so t.* in FROM a t, b keeps only a's columns.
        if (only == null || SettingsUtil.equalsIgnoreCase(only.getName(), table.getAlias())) {
          // The columns of each matching table come from the tablecolumns op, one request per
          // table.
          for (ColumnInfo column : getColumns(null, table.getSchema(), table.getName(), null)) {
            columns.add(new ColumnReference(table, column.getColumnName()));
          }
        }
      }
      // When the server lists no columns, the asterisk stays in place.
      if (!columns.isEmpty()) {
        list.remove(i);
        list.addAll(i, columns);
      }
    }
  }

  /** A result column from the rows JSON: "schema.view.column" (or "qualifier.column") and its xs: type. */
  private ColumnInfo toColumn(int index, String name, String xsType) throws Exception {
    // After splitting on dots, the last part is the column, the one before it the table and the
    // third from last the schema. "s.v.c" gives schema s, table v and column c, while a bare "c"
    // leaves schema and table null.
    String[] parts = name.split("\\.");
    // Everything up to the first colon is dropped, so "xs:integer" becomes "integer"; text without
    // a colon is used whole because indexOf returns -1.
    int dataType = TypeMapper.toSqlType(xsType == null ? null : xsType.substring(xsType.indexOf(':') + 1));
    TypeDescriptor type = connection.getTypeResolver().resolve(dataType, -1, -1, -1);
    return new ColumnInfo(index, connection.getCatalog(), parts.length > 2 ? parts[parts.length - 3] : null,
        parts.length > 1 ? parts[parts.length - 2] : null, parts[parts.length - 1], dataType, 0, type.precision, type.scale,
        type.signed, false, false, false, true, true, false, false, null, null, null);
  }

  /**
   * Integer types go through BigDecimal, so "3.7" is accepted and truncated to 3. Dates keep the
   * first 10 characters and times the first 8, so "12:30:45.5" becomes 12:30:45. Timestamps
   * replace the T separator with a space.
   */
  static Object toValue(int dataType, String text) {
    // Null text stays null for every type.
    if (text == null) {
      return null;
    }
    switch (dataType) {
      case Types.BOOLEAN: return Boolean.valueOf(text);
      case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: return new BigDecimal(text).intValue();
      case Types.BIGINT: return new BigDecimal(text).longValue();
      case Types.DECIMAL: return new BigDecimal(text);
      case Types.REAL: return Float.valueOf(text);
      case Types.DOUBLE: return Double.valueOf(text);
      case Types.DATE: return java.sql.Date.valueOf(text.substring(0, 10));
      case Types.TIME: return java.sql.Time.valueOf(text.substring(0, 8));
      case Types.TIMESTAMP: return java.sql.Timestamp.valueOf(text.replace('T', ' '));
      default: return text;
    }
  }
}
