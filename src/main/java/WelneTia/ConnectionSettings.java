package WelneTia;

import java.util.Map;

/**
 * The settings of one connection (or of one request made for it): its properties, and what the
 * providers read from them.
 */
public class ConnectionSettings extends PropertySet implements SqlConnection {
  private ConnectionSettings context;
  private ProviderLogger logger;
  private OptionSet bindOptions;

  public String get(String name) {
    return getProperty(name);
  }

  public void set(String name, String value) {
    setProperty(name, value);
  }

  /** The connection this request is made for; its logger is shared. */
  public void setContext(ConnectionSettings context) {
    this.context = context;
  }

  public String getCatalog() {
    return get("Database");
  }

  public String getSchema() {
    return get("Schema");
  }

  public synchronized ProviderLogger getLogger() {
    if (context != null) {
      return context.getLogger();
    }
    if (logger == null) {
      logger = new ProviderLogger(get("Logfile"), SettingsUtil.toInt(get("Verbosity"), 1));
    }
    return logger;
  }

  public TypeResolver getTypeResolver() {
    return new DefaultTypeResolver(getLogger());
  }

  public synchronized OptionSet getBindOptions() {
    if (bindOptions == null) {
      bindOptions = ProviderOptionsExtension.createOptions();
    }
    return bindOptions;
  }

  public boolean isMetadataCacheDisabled() {
    return !SettingsUtil.toBoolean(get("CacheColumnMetadata"), true);
  }

  /** The properties as one string, names in lower case and sorted: equal settings, equal key. */
  public String getPoolKey() {
    StringBuilder key = new StringBuilder();
    for (Map.Entry<String, Object> e : values.entrySet()) {
      key.append(e.getKey().toLowerCase()).append('=').append(e.getValue()).append(';');
    }
    return key.toString();
  }
}
