package WelneTia;

/**
 * A table or view of a schema.
 */
public class TableInfo {
  private final String catalog;
  private final String schema;
  private final String name;
  private final String type;
  private final String description;

  /** owner, system and properties are not shown by JDBC metadata and are not kept. */
  public TableInfo(String catalog, String schema, String name, String type, String description, String owner, boolean system, Object properties) {
    this.catalog = catalog;
    this.schema = schema;
    this.name = name;
    this.type = type;
    this.description = description;
  }

  public String getCatalog() { return catalog; }
  public String getSchema() { return schema; }
  public String getName() { return name; }
  public String getType() { return type; }
  public String getDescription() { return description; }
}
