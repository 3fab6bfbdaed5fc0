/*
 * Wraps a single catalog name.
 */
package WelneTia;

/**
 * A catalog (database) of the server.
 */
public class CatalogInfo {
  private final String name;

  public CatalogInfo(String name) {
    this.name = name;
  }

  /**
   * Builds one CatalogInfo per name, in the same order; an empty array gives an empty result, and
   * a null array throws NullPointerException at names.length.
   */
  public static CatalogInfo[] fromNames(String[] names) {
    CatalogInfo[] result = new CatalogInfo[names.length];
    for (int i = 0; i < names.length; i++) {
      result[i] = new CatalogInfo(names[i]);
    }
    return result;
  }

  public String getName() {
    return name;
  }
}
