/*
 * Keeps process-wide settings in one map keyed by the Setting enum, which any thread can read and
 * write.
 */
package WelneTia;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide settings that DriverConfig fills.
 */
public class GlobalSettings {
  public enum Setting {
    MD5Encoder, TestConnectionQuery, ColumnMetadataDecoder
  }

  public static final Map<Setting, Object> settings = new ConcurrentHashMap<>();
}
