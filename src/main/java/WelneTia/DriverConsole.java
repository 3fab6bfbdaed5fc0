package WelneTia;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.SwingUtilities;

/**
 * Asks for a trial license: in the trial dialog when there is a display, else on the terminal.
 */
public class DriverConsole {
  private final String language;

  public DriverConsole(String language) {
    this.language = language;
  }

  public void start() throws IOException {
    Localization.setLanguage(language);
    if (GraphicsEnvironment.isHeadless()) {
      ConsoleInput input = new ConsoleInput();
      input.setInput(new InputStreamReader(System.in));
      CommandArgs trial = new CommandArgs();
      trial.put(CommandLine.TRIAL, null);
      input.run(trial);
    } else {
      SwingUtilities.invokeLater(() -> {
        TrialLicenseDialog dialog = new TrialLicenseDialog(null);
        dialog.setListener(TrialLicenseRequest::send);
        dialog.setVisible(true);
      });
    }
  }
}
