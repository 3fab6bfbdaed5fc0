package WelneTia;

/**
 * What a provider reads from the connection it serves.
 */
public interface DataConnection {
  String getCatalog();

  String getSchema();

  ProviderLogger getLogger();
}
