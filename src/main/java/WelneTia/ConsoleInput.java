/*
 * Runs the license command interactively. execute reads the command word from one line and then
 * hands over to run. run asks each question through answer, which prints the prompt and reads the
 * next line from the same reader.
 */
package WelneTia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Takes the command (install or trial) and its answers as lines from a reader.
 */
public class ConsoleInput extends ConsoleCommand {
  private BufferedReader input;

  /**
   * Must be called before execute or answer, which both read from this reader.
   */
  public void setInput(InputStreamReader reader) {
    this.input = new BufferedReader(reader);
  }

  public void execute() throws IOException {
    System.out.print("Command (install or trial): ");
    String command = input.readLine();
    CommandArgs args = new CommandArgs();
    if (command != null) {
      args.put(command.trim().toLowerCase(), null);
    }
    run(args);
  }

  @Override
  protected String answer(CommandArgs args, String option, String question) throws IOException {
    System.out.print(question + " ");
    return input.readLine();
  }
}
