package WelneTia;

/**
 * What ConnectionConfigurer reads to make the settings of one request.
 */
public interface OperationConfig {

  /** New settings holding the operation's inputs (Op, SchemaName, TableName...). */
  ConnectionSettings createConnectionSettings();

  /** The live settings of the connection the request is made for. */
  ConnectionSettings getContext();

  Object getObject(String name);
}
