/*
 * Parses the command-line arguments and runs exactly one action: print the host name and node id,
 * print help details, print version text, run commands read from standard input, open an
 * interactive console, or execute the parsed command. The flags are checked in a fixed order, and
 * the first one that matches runs and returns. Any exception prints its message and exits with
 * status -1.
 */
package cdata.jdbc.marklogic;

import WelneTia.ConsoleCommand;
import WelneTia.CommandLine;
import WelneTia.ConsoleInput;
import WelneTia.CommandArgs;
import WelneTia.HostInfo;
import WelneTia.ProductInfo;
import WelneTia.DriverConsole;

import java.io.InputStreamReader;

/**
 * JDBC Driver for MarkLogic launcher.
 */
public class MarkLogicDriverMain {

  /**
   * Main method to load and run the JDBC driver.
   *
   * @param args Driver Command Line Arguments
   */
  public static void main(String[] args) {
    try {
	  CommandArgs argsList = CommandLine.parse(args);

      if (argsList.has(CommandLine.HOSTNAME)) {
        String hostname = "00000000";
        Exception exc = null;
        try {
          // If the lookup fails, the exception is kept rather than thrown, so the node id is still
          // derived from the fallback host name and the error is printed afterwards.
          hostname = HostInfo.getHostname();
        } catch (Exception e) {
          exc = e;
        }

        String nodeId = HostInfo.getNodeId(hostname);
        System.out.println("Hostname: " + hostname + "\tNodeId: " + nodeId);
        if (exc != null) {
          System.out.println("Error getting hostname: " + exc.getMessage());
        }
        return;
      }
      if (argsList.has(CommandLine.HELP)) {
        String helpUrl = ProductInfo.getProperty("HelpURL");
        String productSku = ProductInfo.getProperty("SKU");
        System.out.println("9539\r\nSKU: " + productSku + "\r\nHelp URL: " + helpUrl);
        return;
      }
      if (argsList.has(CommandLine.VERSION)) {
        System.out.println("\r\nExamplesoft JDBC Driver for MarkLogic 2025 (Build: 25.0.9539.0)\r\nCopyright (c) 2026 Examplesoft Ltd. - All rights reserved.");
        return;
      }
      if (argsList.has(CommandLine.STDIN)) {
        ConsoleInput cmd = new ConsoleInput();
        cmd.setInput(new InputStreamReader(System.in));
        cmd.execute();
        return;
      }

      // This tests the raw array, not the parsed arguments; a null or empty array opens the
      // console in English.
      if (args == null || args.length == 0) {
        DriverConsole console = new DriverConsole("en");
        console.start();
      } else {
        ConsoleCommand cmd = new ConsoleCommand();
        CommandLine.execute(cmd, argsList, "Examplesoft JDBC Driver For MarkLogic 2025");
      }

    } catch (Exception e) {
      System.out.println("Error: " + e.getMessage());
      System.exit(-1);
    }
  }
}
