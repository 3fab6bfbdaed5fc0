/*
 * Implements java.sql.Driver over a prefix-checked URL. connect parses the name=value pairs after
 * the prefix into a ConnectionConfig, lays the given Properties over them, asks the provider field
 * for a connection and then opens the session, so bad settings fail inside connect.
 * getPropertyInfo runs the same parse and maps its values onto the registry's property
 * definitions.
 */
package WelneTia;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * A java.sql.Driver for URLs "jdbc:marklogic:Name=Value;Name=Value;...": a value may be quoted
 * ('...' or "...", the quote doubled inside). The Properties given to connect override the URL's.
 */
public abstract class AbstractDriver2 implements Driver {
  private final MarkLogicDriver provider;

  protected AbstractDriver2(MarkLogicDriver provider) {
    this.provider = provider;
  }

  public boolean acceptsURL(String url) throws SQLException {
    // The prefix is compared case-insensitively.
    return url != null && url.regionMatches(true, 0, ProductInfo.urlPrefix, 0, ProductInfo.urlPrefix.length());
  }

  /** The settings of an accepted URL and the properties. */
  static ConnectionConfig parse(String url, Properties info) throws SQLException {
    ConnectionConfig config = new ConnectionConfig();
    String text = url.substring(ProductInfo.urlPrefix.length());
    for (int i = 0; i < text.length(); ) {
      int eq = text.indexOf('=', i);
      int semi = text.indexOf(';', i) < 0 ? text.length() : text.indexOf(';', i);
      // A segment without '=' before its ';' is an error unless it is blank, so ";;" or a trailing
      // ';' is allowed.
      if (eq < 0 || eq > semi) {
        if (!text.substring(i, semi).isBlank()) {
          throw new SQLException("Invalid connection string: '" + text.substring(i, semi).trim() + "' has no value.", "08001");
        }
      } else {
        String name = text.substring(i, eq).trim();
        int j = eq + 1;
        while (j < text.length() && text.charAt(j) == ' ') {
          j++;
        }
        char quote = j < text.length() ? text.charAt(j) : 0;
        if (quote == '\'' || quote == '"') {
          StringBuilder value = new StringBuilder();
          // Reads until a quote not followed by another quote; running past the end reports the
          // missing closing quote. For example, 'it''s' gives it's.
          for (j++; j >= text.length() || text.charAt(j) != quote || (j + 1 < text.length() && text.charAt(j + 1) == quote); j++) {
            if (j >= text.length()) {
              throw new SQLException("Invalid connection string: the value of " + name + " has no closing quote.", "08001");
            }
            // On a doubled quote, the first quote is skipped and the second is appended.
            j += text.charAt(j) == quote ? 1 : 0;
            value.append(text.charAt(j));
          }
          config.set(name, value.toString());
          // Anything between the closing quote and the next ';' is discarded.
          semi = text.indexOf(';', j) < 0 ? text.length() : text.indexOf(';', j);
        } else {
          config.set(name, text.substring(eq + 1, semi).trim());
        }
      }
      i = semi + 1;
    }
    if (info != null) {
      for (Map.Entry<Object, Object> e : info.entrySet()) {
        config.set(e.getKey().toString(), e.getValue().toString());
      }
    }
    return config;
  }

  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) {
      // Returning null for another driver's URL is the Driver contract, which lets DriverManager
      // try other drivers.
      return null;
    }
    AbstractConnection connection = provider.createConnection(parse(url, info));
    // Opens the session now so connection errors surface from connect.
    connection.getImpl().getSession();
    return connection;
  }

  /** The connection property definitions, with the values read from the URL and the given ones. */
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) {
      return new DriverPropertyInfo[0];
    }
    return ProductRegistry.readDefinitions(null).toPropertyInfo(parse(url, info)::get);
  }

  public int getMajorVersion() {
    return 25;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException("java.util.logging is not used; the driver logs to its Logfile.");
  }
}
