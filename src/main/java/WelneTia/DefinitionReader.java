/*
 * Loads the connection-properties.tsv resource at construction and keeps only the rows whose
 * since-version is at or below the requested compatibility version. It then serves them through a
 * forward-only cursor. Call next() before getString or isBasic. toPropertyInfo moves the same
 * cursor to the end, so rows already passed are left out.
 */
package WelneTia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.sql.DriverPropertyInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Reads the connection property definitions (connection-properties.tsv, whose header names the 18
 * columns) row by row.
 */
public class DefinitionReader {
  private static final int NAME = 0, DEFAULT = 3, VALUES = 4, DESCRIPTION = 6, BASIC = 7, REQUIRED = 8, SINCE = 14;
  private final List<String[]> rows = new ArrayList<>();
  /**
   * Starts before the first row, so the first next() moves to index 0.
   */
  private int row = -1;

  /** Only the definitions a driver of compatibilityVersion has (all for null or empty). */
  DefinitionReader(String compatibilityVersion) {
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        DefinitionReader.class.getResourceAsStream("connection-properties.tsv"), StandardCharsets.UTF_8))) {
      for (String line; (line = in.readLine()) != null; ) {
        // The limit -1 keeps trailing empty fields instead of dropping them, so blank last columns
        // still have their indexes.
        String[] fields = line.split("\t", -1);
        if (!line.startsWith("#") && (SettingsUtil.isNullOrEmpty(compatibilityVersion)
            || compareVersions(fields[SINCE], compatibilityVersion) <= 0)) {
          rows.add(fields);
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Compares dotted versions numerically, part by part, with missing parts counting as 0: 1.10
   * against 1.9 is positive since 10 > 9, and 2 equals 2.0.
   */
  private static int compareVersions(String a, String b) {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
      if (c != 0) {
        return c;
      }
    }
    return 0;
  }

  public boolean next() {
    return ++row < rows.size();
  }

  public String getString(int column) {
    return rows.get(row)[column];
  }

  public boolean isBasic() {
    return Boolean.parseBoolean(getString(BASIC));
  }

  /** java.sql.Driver.getPropertyInfo: each remaining definition with its value from values, else its default. */
  public DriverPropertyInfo[] toPropertyInfo(Function<String, String> values) {
    List<DriverPropertyInfo> info = new ArrayList<>();
    while (next()) {
      DriverPropertyInfo p = new DriverPropertyInfo(getString(NAME), SettingsUtil.coalesce(values.apply(getString(NAME)), getString(DEFAULT)));
      p.description = getString(DESCRIPTION);
      p.required = Boolean.parseBoolean(getString(REQUIRED));
      // An empty values column leaves choices null; otherwise the choices are the comma-separated
      // entries.
      p.choices = getString(VALUES).isEmpty() ? null : getString(VALUES).split(",");
      info.add(p);
    }
    return info.toArray(new DriverPropertyInfo[0]);
  }
}
