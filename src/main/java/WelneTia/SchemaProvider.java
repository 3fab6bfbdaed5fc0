package WelneTia;

import cdata.jdbc.marklogic.ISchemaDefinition;

/**
 * The schema definitions a connection reads instead of the server's (setSchemaDefinition).
 */
public interface SchemaProvider extends ISchemaDefinition {
}
