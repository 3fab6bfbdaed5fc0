package WelneTia;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Installs a license in the user's home, once verifyKey accepts its key, and reports its state.
 */
public class LicenseManager {
  static final int PRODUCT = 13;

  static File licenseFile() {
    return new File(System.getProperty("user.home"), ".marklogic-jdbc" + File.separator + "license.properties");
  }

  /**
   * Installs the key for the name when verifyKey accepts it; returns verifyKey's result.
   */
  static int install(String name, String key) throws IOException {
    int status = LicenseChecker.verifyKey(PRODUCT, name, key);
    if (status == 0) {
      Properties license = new Properties();
      license.setProperty("Name", name);
      license.setProperty("Key", key);
      File file = licenseFile();
      file.getParentFile().mkdirs();
      try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
        license.store(out, null);
      }
    }
    return status;
  }

  public static LicenseInfo getLicenseInfo() {
    Properties installed = new Properties();
    File file = licenseFile();
    if (file.isFile()) {
      try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
        installed.load(in);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return new LicenseInfo(installed);
  }

  public static String getLicense() {
    return getLicenseInfo().toString();
  }

  /**
   * The installed key once it is valid; status[0] gets its verifyKey result.
   */
  public static String getSerialNumber(boolean[] trial, boolean[] expired, int[] status) throws Exception {
    LicenseInfo info = getLicenseInfo();
    if (status != null) {
      status[0] = info.status;
    }
    if (info.status != 0) {
      throw new Exception(info.toString());
    }
    return info.key;
  }
}
