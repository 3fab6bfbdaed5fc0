package WelneTia;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * The machine's license identity: its host name and the NodeId made from it.
 */
public class HostInfo {

  public static String getHostname() throws UnknownHostException {
    return InetAddress.getLocalHost().getHostName();
  }

  /**
   * A name-based UUID of the host name (in any case), so one host has one NodeId on every run.
   */
  public static String getNodeId(String hostname) {
    return UUID.nameUUIDFromBytes(hostname.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)).toString().toUpperCase(Locale.ROOT);
  }
}
