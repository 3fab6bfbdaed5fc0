package WelneTia;

/**
 * Reads and checks license keys. No key scheme is known here, so no key is accepted.
 */
public class LicenseChecker {
  public static final int NO_KEY = -1;
  public static final int INVALID_KEY = 1;

  /**
   * The installed key, or null; status[0] gets its verifyKey result, or NO_KEY.
   */
  public static String readKey(int product, Class<?> caller, int[] status) {
    LicenseInfo info = LicenseManager.getLicenseInfo();
    status[0] = info.status;
    return info.key;
  }

  /**
   * Returns 0 for a valid key. No key scheme is known, so every key is refused.
   */
  public static int verifyKey(int product, String name, String key) {
    return SettingsUtil.isNullOrEmpty(key) ? NO_KEY : INVALID_KEY;
  }
}
