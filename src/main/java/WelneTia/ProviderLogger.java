package WelneTia;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDateTime;

/**
 * Writes log lines to the Logfile, those at or below the Verbosity level; without a Logfile
 * nothing is written.
 */
public class ProviderLogger {
  private final String logfile;
  private final int verbosity;

  public ProviderLogger(String logfile, int verbosity) {
    this.logfile = logfile;
    this.verbosity = verbosity;
  }

  public void log(int level, LogCategory category, String message, Object... args) {
    if (SettingsUtil.isNullOrEmpty(logfile) || level > verbosity) {
      return;
    }
    synchronized (ProviderLogger.class) {
      try (PrintWriter out = new PrintWriter(new FileWriter(logfile, true))) {
        out.println(LocalDateTime.now() + " [" + category + "] " + new ErrorMessage(message, args));
      } catch (IOException e) {
        // A log that cannot be written does not stop the driver.
      }
    }
  }

  public void log(int level, LogCategory category, Exception e) {
    log(level, category, ErrorUtil.describe(e));
  }

  public void logError(int level, LogCategory category, Exception e) {
    log(level, category, "Error: " + ErrorUtil.describe(e));
  }
}
