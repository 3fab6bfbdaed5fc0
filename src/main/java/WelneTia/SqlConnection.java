package WelneTia;

/**
 * A connection to a server that takes SQL text: how values are bound and types resolved.
 */
public interface SqlConnection extends DataConnection {
  TypeResolver getTypeResolver();

  OptionSet getBindOptions();

  boolean isMetadataCacheDisabled();
}
