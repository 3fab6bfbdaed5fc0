/*
 * Drives the command-line entry point MarkLogicDriverMain.main end to end and checks its printed
 * output: version, help and hostname lines, argument parsing, license install, trial refusal and
 * the trial dialog. One-time setup points user.home at a temporary directory, so license files
 * land there. It also starts a Python license server whose first output line is its port, and puts
 * that server's URL in the TrialLicenseRequest.SERVER_SETTING property. Teardown stops the server
 * and restores both properties. Tests share these JVM-wide properties and swap System.out or
 * System.in, restoring them in finally blocks.
 */
package WelneTia;

import static org.junit.jupiter.api.Assertions.*;

import cdata.jdbc.marklogic.MarkLogicDriver;
import cdata.jdbc.marklogic.MarkLogicDriverMain;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherTest {
  /**
   * The text the trial command must print: the localized refusal message followed by the server's
   * reply.
   */
  static final String REFUSED = "The trial license was refused. Refused: this license server stand-in grants no license.";
  @TempDir
  static Path home;
  static String realHome;
  static Process server;

  @BeforeAll
  static void start() throws Exception {
    realHome = System.getProperty("user.home");
    System.setProperty("user.home", home.toString());
    // Needs python3 on the path; the script path is resolved against the working directory.
    server = new ProcessBuilder("python3", "stubs/license_server.py").start();
    // Blocks until the server prints its first line, which is read as the port number.
    String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    System.setProperty(TrialLicenseRequest.SERVER_SETTING, "http://127.0.0.1:" + port + "/");
  }

  @AfterAll
  static void stop() {
    server.destroy();
    System.setProperty("user.home", realHome);
    System.clearProperty(TrialLicenseRequest.SERVER_SETTING);
  }

  /**
   * Swaps System.out for a UTF-8 buffer while main runs and puts the old stream back in finally,
   * even when main throws; returns everything printed.
   */
  static String run(String... args) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
    try {
      MarkLogicDriverMain.main(args);
    } finally {
      System.setOut(out);
    }
    return buffer.toString(StandardCharsets.UTF_8);
  }

  @Test
  void versionHelpAndHostname() throws Exception {
    assertTrue(run("-version").contains("MarkLogic 2025 (Build: 25.0.9539.0)"));
    // The help output uses CRLF line breaks between its lines; trim only strips the ends.
    assertEquals("9539\r\nSKU: OMM\r\nHelp URL: " + ProductInfo.helpUrl, run("-help").trim());
    String line = "Hostname: " + HostInfo.getHostname() + "\tNodeId: " + ProductInfo.getProperty("NodeId");
    assertEquals(line, run("-hostname").trim());
    // Run a second time to check that a repeat call prints the same line.
    assertEquals(line, run("-hostname").trim());
  }

  @Test
  void nodeIdIsOneValuePerHost() {
    assertEquals(HostInfo.getNodeId("db1.example.com"), HostInfo.getNodeId("DB1.example.com"));
    assertNotEquals(HostInfo.getNodeId("db1.example.com"), HostInfo.getNodeId("db2.example.com"));
  }

  @Test
  void argumentParsing() {
    // Option names match regardless of case, and a flag given without a value reads back as null.
    CommandArgs args = CommandLine.parse(new String[] {"-Install", "-name", "Jane Doe", "-key", "K-1"});
    assertTrue(args.has(CommandLine.INSTALL));
    assertNull(args.get(CommandLine.INSTALL));
    assertEquals("Jane Doe", args.get(CommandLine.NAME));
    assertEquals("K-1", args.get(CommandLine.KEY));
    assertFalse(args.has(CommandLine.TRIAL));
    // Error messages name the offending token; a second bare word after an option's value, or a
    // bare word first, is rejected.
    assertEquals("Unknown option: -licence",
        assertThrows(IllegalArgumentException.class, () -> CommandLine.parse(new String[] {"-licence"})).getMessage());
    assertEquals("Unexpected argument: Doe",
        assertThrows(IllegalArgumentException.class, () -> CommandLine.parse(new String[] {"-name", "Jane", "Doe"})).getMessage());
    assertThrows(IllegalArgumentException.class, () -> CommandLine.parse(new String[] {"Jane"}));
  }

  @Test
  void installIsRefusedAndInstallsNothing() throws Exception {
    // The key is refused, so nothing is written under the temporary home and the driver reports
    // that no license is installed.
    assertTrue(run("-install", "-name", "Jane", "-key", "ABCD-1234-EFGH").contains("The license key is not valid. No license was installed."));
    assertFalse(LicenseManager.licenseFile().exists());
    assertEquals("No license installed.", MarkLogicDriver.getInformation(null).get("License"));
    assertEquals("", MarkLogicDriver.getRTK());
    // setRTK overrides what getRTK returns, but checkRTK still rejects the key; setRTK(null)
    // clears the override before other tests run.
    MarkLogicDriver.setRTK("K-1");
    assertEquals("K-1", MarkLogicDriver.getRTK());
    assertFalse(MarkLogicDriver.checkRTK("K-1"));
    MarkLogicDriver.setRTK(null);
  }

  @Test
  void keyWrittenByHandIsNotValid() throws Exception {
    Path file = LicenseManager.licenseFile().toPath();
    Files.createDirectories(file.getParent());
    // A license file written directly, without install: getRTK reads its key, but the key fails
    // validation, so no SNO property appears.
    Files.writeString(file, "Name=Jane\nKey=ABCD-1234-EFGH\n");
    try {
      assertEquals("ABCD-1234-EFGH", MarkLogicDriver.getRTK());
      assertFalse(MarkLogicDriver.checkRTK("ABCD-1234-EFGH"));
      assertEquals("The installed license is not valid.", LicenseManager.getLicense());
      assertNull(ProductInfo.getProperty("SNO"));
    } finally {
      // Deleted in finally, so the other tests sharing the temporary home see no license file.
      Files.delete(file);
    }
  }

  @Test
  void trialIsRefusedByTheLicenseServer() {
    // Exercises the whole trial path through the HTTP server started in start.
    assertTrue(run("-trial", "-name", "Jane", "-email", "jane@example.com").contains(REFUSED));
  }

  @Test
  void missingAnswersAreReportedAsTheDialogDoes() {
    // A missing or blank value is reported with the same text the dialog shows.
    assertTrue(run("-trial", "-email", "jane@example.com").contains("The Name is required."));
    assertTrue(run("-trial", "-name", " ", "-email", "jane@example.com").contains("The Name is required."));
    assertTrue(run("-trial", "-name", "Jane").contains("The Email is required."));
    assertTrue(run("-install", "-name", "Jane").contains("The Key is required."));
  }

  @Test
  void stdinTakesTheSameAnswersAsLines() {
    InputStream in = System.in;
    // With -stdin the command, name and email are read one per line, so this trial is refused just
    // as with options.
    System.setIn(new ByteArrayInputStream("trial\nJane\njane@example.com\n".getBytes(StandardCharsets.UTF_8)));
    try {
      assertTrue(run("-stdin").contains(REFUSED));
    } finally {
      System.setIn(in);
    }
  }

  @Test
  void dialogChecksTheFormAndShowsTheRefusal() throws Exception {
    // Skipped when there is no display.
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
    // With no arguments, main opens the trial dialog and returns; the loop polls every 100 ms, for
    // up to about 10 s, until the dialog shows.
    run();
    TrialLicenseDialog dialog = null;
    for (int i = 0; i < 100 && dialog == null; i++) {
      Thread.sleep(100);
      for (Window w : Window.getWindows()) {
        if (w instanceof TrialLicenseDialog && w.isShowing()) {
          dialog = (TrialLicenseDialog) w;
        }
      }
    }
    assertNotNull(dialog);
    assertEquals("Activate a Trial License", dialog.getTitle());
    List<JTextField> fields = find(dialog, JTextField.class);
    JButton activate = button(dialog, "Activate");
    // Activate with empty fields shows a validation message instead of sending a request.
    assertEquals("The Name is required.", messageAfter(activate));
    // Text is set on the event dispatch thread, as Swing requires.
    SwingUtilities.invokeAndWait(() -> {
      fields.get(0).setText("Jane");
      fields.get(1).setText("jane@example.com");
    });
    // The dialog shows only the localized refusal, without the server's reply text that the
    // command line prints.
    assertEquals("The trial license was refused.", messageAfter(activate));
    SwingUtilities.invokeAndWait(button(dialog, "Cancel")::doClick);
    assertFalse(dialog.isDisplayable());
  }

  /**
   * The first button in tree order whose text matches exactly; orElseThrow fails the test when
   * there is none.
   */
  static JButton button(Container c, String text) {
    return find(c, JButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().orElseThrow();
  }

  /**
   * Clicks through invokeLater, because the modal message box would block invokeAndWait. Then
   * polls up to 100 times at 100 ms for a showing JDialog, takes the first JOptionPane's message
   * and disposes the box so the click can return. Fails the test if nothing appears.
   */
  static String messageAfter(JButton button) throws Exception {
    SwingUtilities.invokeLater(button::doClick);
    for (int i = 0; i < 100; i++) {
      Thread.sleep(100);
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) {
          String message = (String) find((JDialog) w, JOptionPane.class).get(0).getMessage();
          SwingUtilities.invokeAndWait(w::dispose);
          return message;
        }
      }
    }
    return fail("no message shown");
  }

  /**
   * Depth-first, pre-order walk: each match is added before its descendants, so fields.get(0) and
   * get(1) are the first two text fields in tree order.
   */
  static <T> List<T> find(Container c, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Container) {
        found.addAll(find((Container) child, type));
      }
    }
    return found;
  }
}
