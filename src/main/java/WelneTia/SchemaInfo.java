package WelneTia;

/**
 * A schema of a catalog.
 */
public class SchemaInfo {
  private final String catalog;
  private final String name;

  /** description is not shown by JDBC metadata and is not kept. */
  public SchemaInfo(String catalog, String name, String description) {
    this.catalog = catalog;
    this.name = name;
  }

  public String getCatalog() { return catalog; }
  public String getName() { return name; }
}
