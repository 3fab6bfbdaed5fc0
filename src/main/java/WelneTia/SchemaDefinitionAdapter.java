/*
 * Exposes an ISchemaDefinition as a SchemaProvider, passing both the schema listing and each
 * single-schema lookup straight through.
 */
package WelneTia;

import cdata.jdbc.marklogic.ISchemaDefinition;

import java.util.List;

public class SchemaDefinitionAdapter implements SchemaProvider {
  private final ISchemaDefinition impl;

  public SchemaDefinitionAdapter(ISchemaDefinition impl) {
    this.impl = impl;
  }

  public List<String> listSchemas() {
    return impl.listSchemas();
  }

  public String getSchema(String schemaName) throws Exception {
    return impl.getSchema(schemaName);
  }
}
