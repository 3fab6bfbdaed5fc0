package WelneTia;

/**
 * Finds the product's records.
 */
public class ProductRegistry {

  /**
   * The record of ProductInfo.columnRecords whose first field is the name, or null.
   */
  public static ProductConfig lookup(String name) {
    int at = ProductInfo.findRecordIndex(name);
    return at < 0 ? null : new ProductConfig(ProductInfo.columnRecords, at);
  }

  /**
   * The connection property definitions a driver of compatibilityVersion has (all for null).
   */
  public static DefinitionReader readDefinitions(String compatibilityVersion) {
    return new DefinitionReader(compatibilityVersion);
  }
}
