package WelneTia;

/**
 * Makes a connection's options: the driver's (DriverConfig.options) with DriverConfig's defaults.
 * DriverConfig names this class as its ProviderOptionsExtensionClass.
 */
public class ProviderOptionsExtension {
  public void apply(OptionSet options) {
    DriverConfig.options.copyTo(options);
    DriverConfig.setDefaults(options);
  }

  static OptionSet createOptions() {
    OptionSet options = new OptionSet();
    try {
      Class<?> type = (Class<?>) DriverConfig.options.getValue(OptionKey.ProviderOptionsExtensionClass);
      ((ProviderOptionsExtension) type.getDeclaredConstructor().newInstance()).apply(options);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return options;
  }
}
