package WelneTia;

import java.util.Properties;

/**
 * The installed license: the name and key that the install wrote, and the key's verifyKey result.
 */
public class LicenseInfo {
  final String name;
  final String key;
  final int status;

  LicenseInfo(Properties installed) {
    this.name = installed.getProperty("Name");
    this.key = installed.getProperty("Key");
    this.status = LicenseChecker.verifyKey(LicenseManager.PRODUCT, name, key);
  }

  @Override
  public String toString() {
    if (key == null) {
      return "No license installed.";
    }
    return status == 0 ? "Licensed to " + name + "." : "The installed license is not valid.";
  }
}
