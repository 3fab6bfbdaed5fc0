package WelneTia;

/**
 * Makes the result set the executor fills for a provider.
 */
public interface ResultSetFactory {
  ProviderResultSet createResultSet(String sql, QueryParameters parameters, int elementId, ResultSetOptions rsOptions, ConnectionContext connection);
}
