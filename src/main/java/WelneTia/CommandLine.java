/*
 * Parses launcher arguments into a CommandArgs map of recognised options and runs a console
 * command with it. Each "-option" adds its lower-cased name, and a following bare word becomes its
 * value. Unknown options and stray words stop parsing with IllegalArgumentException.
 */
package WelneTia;

import java.io.IOException;
import java.util.List;

/**
 * Reads the launcher's arguments: options such as "-name", each with the value that follows it, if any.
 */
public class CommandLine {
  public static final String HOSTNAME = "hostname";
  public static final String HELP = "help";
  public static final String VERSION = "version";
  public static final String STDIN = "stdin";
  public static final String INSTALL = "install";
  public static final String TRIAL = "trial";
  public static final String NAME = "name";
  public static final String KEY = "key";
  public static final String EMAIL = "email";
  private static final List<String> OPTIONS = List.of(HOSTNAME, HELP, VERSION, STDIN, INSTALL, TRIAL, NAME, KEY, EMAIL);

  public static CommandArgs parse(String[] args) {
    CommandArgs parsed = new CommandArgs();
    String option = null;
    for (String arg : args) {
      if (arg.startsWith("-")) {
        // Lower-casing lets "-Help" match "help"; only the leading dash is removed, so "--help"
        // becomes "-help" and is rejected as unknown.
        option = arg.substring(1).toLowerCase();
        if (!OPTIONS.contains(option)) {
          throw new IllegalArgumentException("Unknown option: " + arg);
        }
        // Storing null records that the option was given without a value yet; if the option is
        // repeated, its earlier value is reset to null.
        parsed.put(option, null);
      } else if (option != null && parsed.get(option) == null) {
        parsed.put(option, arg);
      } else {
        throw new IllegalArgumentException("Unexpected argument: " + arg);
      }
    }
    return parsed;
  }

  public static void execute(ConsoleCommand cmd, CommandArgs args, String title) throws IOException {
    // Prints the title before the command runs, so it appears even if run then throws.
    System.out.println(title);
    cmd.run(args);
  }
}
