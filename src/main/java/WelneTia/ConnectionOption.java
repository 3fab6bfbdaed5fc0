package WelneTia;

/**
 * Driver options that tell a host tool how to use the driver's connections (getInformation).
 * The driver keeps no cache of its own, so it prefers no cache options.
 */
public class ConnectionOption {
  public static final OptionKey PreferredCacheOptions = new OptionKey("PreferredCacheOptions");

  static {
    DriverConfig.options.set(PreferredCacheOptions, "");
  }
}
