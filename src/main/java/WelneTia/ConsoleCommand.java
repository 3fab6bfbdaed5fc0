package WelneTia;

import java.io.IOException;

/**
 * Installs a license key for a name, or asks the license server for a trial license for a name and
 * an email, with the answers taken from the command-line arguments.
 */
public class ConsoleCommand {

  /**
   * Gives the answer to a question: here the value of its option.
   */
  protected String answer(CommandArgs args, String option, String question) throws IOException {
    return args.get(option);
  }

  void run(CommandArgs args) throws IOException {
    boolean install = args.has(CommandLine.INSTALL);
    if (!install && !args.has(CommandLine.TRIAL)) {
      System.out.println("Arguments: -version | -help | -hostname | -stdin"
          + " | -install -name NAME -key KEY | -trial -name NAME -email EMAIL");
      return;
    }
    String name = required(args, CommandLine.NAME, "Name");
    String value = name == null ? null : required(args, install ? CommandLine.KEY : CommandLine.EMAIL, install ? "Key" : "Email");
    if (value == null) {
      return;
    }
    if (install) {
      System.out.println(LicenseManager.install(name, value) == 0
          ? "The license is installed for " + name + "."
          : "The license key is not valid. No license was installed.");
    } else {
      TrialLicenseRequest request = new TrialLicenseRequest(name, value);
      request.send();
      System.out.println(UiResources.messages.translate(request.isFailed()
          ? "Activated trial license failed." : "Activated trial license successfully.") + " " + request.getReply());
    }
  }

  /**
   * The trimmed answer, or null after reporting it missing as the trial dialog does.
   */
  private String required(CommandArgs args, String option, String label) throws IOException {
    String value = SettingsUtil.coalesce(answer(args, option, UiResources.messages.translate(label + ":")), "").trim();
    if (value.isEmpty()) {
      System.out.println(UiResources.messages.translate("The " + label + " is required."));
      return null;
    }
    return value;
  }
}
