/*
 * Gets a PostgreSQL JDBC session for the connection's pool key from ProviderFactory, reusing a
 * kept session or opening one with connect. execute runs one prepared statement on it and wraps
 * the JDBC result in a ProviderResultSet made by the caller's factory. The header comes from the
 * globally configured ColumnMetadataDecoder. Rows are read from the open statement unless only the
 * schema is wanted.
 */
package WelneTia;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

/**
 * Runs SQL text on the SQL road's server through pgjdbc, over the session ProviderFactory keeps
 * for the connection's pool key.
 */
public class QueryExecutor {
  private final ConnectionSettings settings;

  QueryExecutor(ConnectionSettings settings) {
    this.settings = settings;
  }

  Connection getSession() throws Exception {
    return ProviderFactory.getInstance().getSession(settings.getPoolKey(), this::connect);
  }

  private Connection connect() throws Exception {
    String url = "jdbc:postgresql://" + settings.get("Server") + ":" + SettingsUtil.defaultIfEmpty(settings.get("Port"), "5432")
        + "/" + SettingsUtil.urlEncode(SettingsUtil.coalesce(settings.get("Database"), ""));
    Properties props = new Properties();
    props.setProperty("user", SettingsUtil.coalesce(settings.get("User"), ""));
    props.setProperty("password", SettingsUtil.coalesce(settings.get("Password"), ""));
    props.setProperty("ssl", SettingsUtil.toString(SettingsUtil.toBoolean(settings.get("UseSSL"), false)));
    settings.getLogger().log(2, LogCategory.EXECUTE, "Connecting to {0}", url);
    return new org.postgresql.Driver().connect(url, props);
  }

  /**
   * Sends sql with its parameters and returns the factory's result over the server cursor; with
   * schemaOnly the result has the header and no rows.
   */
  public QueryResult execute(ResultSetFactory factory, String sourceSql, String sql, QueryParameters parameters, int timeout, boolean schemaOnly) throws Exception {
    ProviderLogger logger = settings.getLogger();
    logger.log(1, LogCategory.EXECUTE, "Executing query: {0}", sourceSql);
    logger.log(3, LogCategory.EXECUTE, "Sending: {0}", sql);
    PreparedStatement st = getSession().prepareStatement(sql);
    try {
      ResultSetOptions options = new ResultSetOptions(SettingsUtil.toInt(settings.get("PageSize"), 0));
      // The fetch size comes from the ResultSetOptions built from PageSize, read as 0 when unset.
      st.setFetchSize(options.fetchSize);
      st.setQueryTimeout(timeout);
      // With schemaOnly the server returns at most one row, because only the metadata is read.
      st.setMaxRows(schemaOnly ? 1 : 0);
      // JDBC parameter positions start at 1, so parameter i binds at i + 1 with its own SQL type.
      for (int i = 0; i < parameters.size(); i++) {
        st.setObject(i + 1, parameters.get(i).value, parameters.get(i).sqlType);
      }
      ResultSet rows = st.executeQuery();
      ColumnMetadataDecoder decoder = (ColumnMetadataDecoder) GlobalSettings.settings.get(GlobalSettings.Setting.ColumnMetadataDecoder);
      QueryResultSet.Header header = decoder.decode(rows.getMetaData(), settings.getCatalog());
      // With schemaOnly no cursor is handed on, so the statement is closed here. Otherwise the
      // statement and its rows go into a ConnectionContext, which the result closes in its
      // close().
      if (schemaOnly) {
        st.close();
      }
      ProviderResultSet result = factory.createResultSet(sql, parameters, 0, options, schemaOnly ? null : new ConnectionContext(st, rows));
      result.setColumnMetadata(header, null);
      return result;
    } catch (Exception e) {
      st.close();
      throw e;
    }
  }
}
