package WelneTia;

import java.net.UnknownHostException;

/**
 * The NodeId of this machine, as HostInfo makes it.
 */
public class NodeIdentity {

  public static String getNodeId() {
    try {
      return HostInfo.getNodeId(HostInfo.getHostname());
    } catch (UnknownHostException e) {
      return HostInfo.getNodeId("00000000");
    }
  }
}
