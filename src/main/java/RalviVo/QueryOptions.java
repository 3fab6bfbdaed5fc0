/*
 * Holds mutable flags, string and array settings and a state code for a query, with defaults set
 * partly by field initializers and partly by the constructor.
 */
package RalviVo;

public final class QueryOptions {

  public boolean active = true;
  public boolean verbose;
  public boolean strict;
  public boolean trace;
  public boolean dryRun;
  public boolean quiet;

  // Strings / arrays
  public String[] paths;
  public String name;
  public String title;
  public String prefix;
  public String suffix;
  public String format;
  public String[] excludes;
  public String[] tags = null;

  public boolean recursive;
  public String[] includes;
  public boolean failFast;
  public boolean overwrite;

  // State values for the state field
  public static int STATE_IDLE = 0;
  public static int STATE_RUNNING = 1;
  public static int STATE_DONE = 2;
  public static int STATE_FAILED = 3;
  public static int STATE_CANCELLED = 4;

  public int state;

  public boolean compact;
  public boolean indent;
  public boolean logEnabled;
  public boolean ready;
  /**
   * args starts as an empty array while paths, excludes and includes stay null, so only args can
   * be iterated without a null check.
   */
  public String[] args = new String[0];

  public QueryOptions() {
    verbose = false;
    strict = false;
    trace = false;
    dryRun = false;
    quiet = false;
    paths = null;
    name = null;
    title = null;
    prefix = null;
    suffix = null;
    format = null;
    excludes = null;
    recursive = false;
    includes = null;
    failFast = false;
    overwrite = false;
    state = STATE_IDLE;
    compact = false;
    indent = false;
    // logEnabled and ready default to true, unlike the other flags set here.
    logEnabled = true;
    ready = true;
  }
}
