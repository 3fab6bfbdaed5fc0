package WelneTia;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Helpers the providers share: binding parameters, loading a table's columns, and the settings and
 * requests of the REST road.
 */
public class ConfigParser {
  /**
   * Binds the statement's `?` parameters to the given values, up to the first one not given (the
   * printer reports it). Timestamps are written in the first of the PreferredDateFormats.
   */
  public static void bindParameters(SqlStatement statement, QueryParameters parameters, OptionSet bindOptions) {
    String[] formats = (String[]) bindOptions.getValue(OptionKey.PreferredDateFormats);
    List<Object> values = new ArrayList<>();
    for (int i = 0; i < statement.getParameterCount() && i < parameters.size() && parameters.get(i) != null; i++) {
      Object value = parameters.get(i).getValue();
      values.add(value instanceof Timestamp ? new SimpleDateFormat(formats[0]).format(value) : value);
    }
    statement.bindParameters(values);
  }

  public static String getTypeName(StatementType type) {
    return type.name();
  }

  /** The columns of a table, read through a provider over the same connection. */
  public static ColumnList loadColumns(DataConnection connection, String catalog, String schema, String table) throws ProviderException {
    try {
      ColumnList columns = new ColumnList();
      columns.addAll(Arrays.asList(new MetadataProvider(connection, null).getColumns(catalog, schema, table, null)));
      return columns;
    } catch (Exception e) {
      throw new ProviderException("Metadata", ErrorUtil.describe(e));
    }
  }

  /** Copies the user's other properties into a request's settings, where they are not set yet. */
  public static void applySettings(ConnectionSettings settings, ConnectionProperties properties) {
    for (Map.Entry<String, Object> e : properties.getConfig().values.entrySet()) {
      if (settings.get(e.getKey()) == null) {
        settings.setProperty(e.getKey(), e.getValue());
      }
    }
  }

  public static RestRequest createRequest(ConnectionConfig config) {
    return new RestRequest(config.get("User"), config.get("Password"), config.getLogger());
  }

  /** Whether the tables op answers: no table types asked for, or VIEW among them. */
  public static boolean supportsTables(RequestContext request) {
    String types = request.getInput("TableTypes");
    return types == null || Arrays.asList(types.toUpperCase().split(",")).contains("VIEW");
  }
}
