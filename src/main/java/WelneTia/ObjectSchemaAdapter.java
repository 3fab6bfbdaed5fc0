package WelneTia;

import cdata.jdbc.marklogic.ISchemaDefinition;

/**
 * Any object with the methods of ISchemaDefinition; one without them is refused here.
 */
public class ObjectSchemaAdapter extends SchemaDefinitionAdapter {
  public ObjectSchemaAdapter(Object impl) {
    super(ReflectiveProxy.adapt(impl, ISchemaDefinition.class));
  }
}
