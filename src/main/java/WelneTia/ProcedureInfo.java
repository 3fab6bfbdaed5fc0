/*
 * Holds a stored procedure's catalog, schema, name and description, set once by the constructor
 * and read through getters; nothing checks or changes them.
 */
package WelneTia;

/**
 * A stored procedure of a schema.
 */
public class ProcedureInfo {
  private final String catalog;
  private final String schema;
  private final String name;
  private final String description;

  public ProcedureInfo(String catalog, String schema, String name, String description) {
    this.catalog = catalog;
    this.schema = schema;
    this.name = name;
    this.description = description;
  }

  public String getCatalog() { return catalog; }
  public String getSchema() { return schema; }
  public String getName() { return name; }
  public String getDescription() { return description; }
}
