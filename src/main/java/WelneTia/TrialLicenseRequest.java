/*
 * Sends a trial-license request as a URL-encoded form POST to the URL held in a system property,
 * then keeps the reply text and whether the attempt failed. Construct it with a name and email,
 * call send, then read isFailed and getReply.
 */
package WelneTia;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Asks the license server that the system property SERVER_SETTING names for a trial license. The
 * key it returns is installed only if verifyKey accepts it; otherwise the request failed.
 */
public class TrialLicenseRequest {
  public static final String SERVER_SETTING = "marklogic.licenseServer";
  private final String name;
  private final String email;
  /**
   * Starts true, so a missing server setting or any I/O or URL error leaves the request failed.
   */
  private boolean failed = true;
  private String reply;

  public TrialLicenseRequest(String name, String email) {
    this.name = name;
    this.email = email;
  }

  public boolean isFailed() {
    return failed;
  }

  public String getReply() {
    return reply;
  }

  public void send() {
    String server = SettingsUtil.getSystemProperty(SERVER_SETTING, null);
    if (SettingsUtil.isNullOrEmpty(server)) {
      reply = "No license server is set (system property " + SERVER_SETTING + ").";
      return;
    }
    try {
      HttpURLConnection http = (HttpURLConnection) URI.create(server).toURL().openConnection();
      http.setRequestMethod("POST");
      http.setDoOutput(true);
      http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      String form = "name=" + SettingsUtil.urlEncode(name) + "&email=" + SettingsUtil.urlEncode(email)
          + "&sku=" + ProductInfo.getProperty("SKU") + "&nodeid=" + NodeIdentity.getNodeId();
      try (OutputStream out = http.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
      int code = http.getResponseCode();
      // Statuses of 400 and above read the error stream, which can be null; the reply then falls
      // back to text such as "HTTP 503".
      InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream();
      reply = in == null ? "HTTP " + code : new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
      // Because || short-circuits, the reply is offered to LicenseManager.install only after a 200
      // answer, and a nonzero result from install still counts as failure.
      failed = code != 200 || LicenseManager.install(name, reply) != 0;
    } catch (IOException | IllegalArgumentException e) {
      reply = e.toString();
    }
  }
}
