/*
 * Names a driver option. equals is not overridden, so keys compare by identity: only the shared
 * constants here, and not a new key with the same name, find the same value in an OptionSet.
 */
package WelneTia;

/**
 * The name of a driver option (OptionSet).
 */
public class OptionKey {
  public static final OptionKey AllowUpdatesWithoutKey = new OptionKey("AllowUpdatesWithoutKey");
  public static final OptionKey ExpandAsteriskColumn = new OptionKey("ExpandAsteriskColumn");
  public static final OptionKey PreferredDateFormats = new OptionKey("PreferredDateFormats");
  public static final OptionKey ProviderOptionsExtensionClass = new OptionKey("ProviderOptionsExtensionClass");
  public static final OptionKey SQLCapabilityCriteria = new OptionKey("SQLCapabilityCriteria");
  public static final OptionKey SourceResolvesAliases = new OptionKey("SourceResolvesAliases");
  public static final OptionKey SourceResolvesConstantColumns = new OptionKey("SourceResolvesConstantColumns");
  public static final OptionKey SupportsDateLiterals = new OptionKey("SupportsDateLiterals");
  public static final OptionKey SupportsMultipleSchemas = new OptionKey("SupportsMultipleSchemas");

  private final String name;

  /**
   * A key made here is distinct from every constant, even when the names are equal.
   */
  public OptionKey(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    // The name is shown as the text of the key.
    return name;
  }
}
