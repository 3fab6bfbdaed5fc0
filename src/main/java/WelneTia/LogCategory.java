package WelneTia;

/**
 * What a log line is about.
 */
public enum LogCategory {
  METADATA, EXECUTE, KERBEROS
}
