/*
 * Posts a text body to one URL with the JDK HttpClient over HTTP/1.1 and logs the request and
 * response text at level 2. When the server answers 401 with a Digest challenge and the auth
 * scheme is digest, it retries once with an MD5 digest Authorization header. The url, content type
 * and accept values must be set before post. The shared client runs its work on
 * ThreadManager.instance.
 */
package WelneTia;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP POST to the REST API over the JDK's client, answering a digest challenge (RFC 7616, MD5).
 */
public class RestRequest {
  private static final HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).executor(ThreadManager.instance).build();
  /**
   * Captures name=value pairs of a challenge, with the value either quoted (group 2, without the
   * quotes) or bare up to a comma or space (group 3). For example, realm="api", qop=auth gives
   * realm api and qop auth.
   */
  private static final Pattern challengeParam = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");
  private final String user;
  private final String password;
  private final ProviderLogger logger;
  private String url;
  private String authScheme;
  private String contentType;
  private String accept;
  private int maxLogSize;

  public RestRequest(String user, String password, ProviderLogger logger) {
    this.user = user;
    this.password = password;
    this.logger = logger;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setAuthScheme(String authScheme) {
    this.authScheme = authScheme;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setAccept(String accept) {
    this.accept = accept;
  }

  public void setMaxLogSize(int maxLogSize) {
    this.maxLogSize = maxLogSize;
  }

  /** Posts the body; a 401 with a digest challenge is answered once with the credentials. */
  public HttpResponse<String> post(String body) throws DriverException {
    URI uri = URI.create(url);
    log("POST " + url + "\n" + body);
    HttpResponse<String> response = send(uri, body, null);
    // A missing header reads as empty text, so the Digest test below is false.
    String challenge = response.headers().firstValue("WWW-Authenticate").orElse("");
    if (response.statusCode() == 401 && SettingsUtil.equalsIgnoreCase(authScheme, "digest")
        && challenge.regionMatches(true, 0, "Digest ", 0, 7)) {
      // The digest uri is the raw path, followed by ? and the raw query when there is one.
      String path = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
      // Each retry gets a new random client nonce written in hex.
      String cnonce = Long.toHexString(new SecureRandom().nextLong());
      response = send(uri, body, digest(challenge, "POST", path, user, password, cnonce));
    }
    // Only the final response is logged; a 401 that was answered is not.
    log(response.statusCode() + "\n" + response.body());
    return response;
  }

  private HttpResponse<String> send(URI uri, String body, String authorization) throws DriverException {
    HttpRequest.Builder builder = HttpRequest.newBuilder(uri)
        .header("Content-Type", contentType).header("Accept", accept)
        .POST(HttpRequest.BodyPublishers.ofString(body));
    if (authorization != null) {
      builder.header("Authorization", authorization);
    }
    try {
      return client.send(builder.build(), HttpResponse.BodyHandlers.ofString());
    } catch (IOException e) {
      throw new DriverException(327683, ErrorCategory.DATA_SOURCE, "Could not reach " + url + ": " + e.getMessage());
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new DriverException(327683, ErrorCategory.DATA_SOURCE, "The request to " + url + " was interrupted.");
    }
  }

  /** The Authorization header that answers a digest challenge (qop=auth when offered, nonce count 1). */
  static String digest(String challenge, String method, String path, String user, String password, String cnonce) {
    Map<String, String> params = new HashMap<>();
    // substring(7) skips the "Digest " prefix that post checked. Keys are lowercased so that Realm
    // and realm match.
    Matcher m = challengeParam.matcher(challenge.substring(7));
    while (m.find()) {
      params.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3));
    }
    Md5Encoder md5 = (Md5Encoder) GlobalSettings.settings.get(GlobalSettings.Setting.MD5Encoder);
    String realm = params.get("realm");
    String nonce = params.get("nonce");
    // qop counts as offered only when auth is one of its comma-separated tokens: "auth,auth-int"
    // matches, but "auth-int" alone does not.
    boolean qop = params.containsKey("qop") && params.get("qop").matches("(?i)(.*,\\s*)?auth(\\s*,.*)?");
    String ha1 = md5.encode(user + ":" + realm + ":" + password);
    String ha2 = md5.encode(method + ":" + path);
    // With qop, the response hashes ha1:nonce:00000001:cnonce:auth:ha2; without it, ha1:nonce:ha2.
    String answer = md5.encode(ha1 + ":" + nonce + (qop ? ":00000001:" + cnonce + ":auth:" : ":") + ha2);
    StringBuilder header = new StringBuilder("Digest username=\"").append(user).append("\", realm=\"").append(realm)
        .append("\", nonce=\"").append(nonce).append("\", uri=\"").append(path).append("\", algorithm=MD5, response=\"")
        .append(answer).append('"');
    if (qop) {
      header.append(", qop=auth, nc=00000001, cnonce=\"").append(cnonce).append('"');
    }
    // The opaque value is sent back unchanged when the server gave one.
    if (params.containsKey("opaque")) {
      header.append(", opaque=\"").append(params.get("opaque")).append('"');
    }
    return header.toString();
  }

  private void log(String text) {
    // A positive maxLogSize cuts logged text to that many characters; 0 or less logs the text
    // whole.
    logger.log(2, LogCategory.EXECUTE, "{0}", maxLogSize > 0 && text.length() > maxLogSize ? text.substring(0, maxLogSize) : text);
  }
}
