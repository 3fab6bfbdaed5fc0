/*
 * Declares a source of schema names and the text of each named schema.
 */
package cdata.jdbc.marklogic;

import java.util.List;

public interface ISchemaDefinition {
   public List<String> listSchemas();
   public String getSchema(String schemaName) throws Exception;
}
