/*
 * Gets a Kerberos token by running MarkLogicConnection as a privileged action under a JAAS
 * subject, then checks the token stored in the connection's ConnectionConfig and the lines in the
 * driver log. login() runs once before all tests. It skips them unless the KDC process recorded in
 * kdc.pid is alive, points the JDK's Kerberos settings at that directory's krb5.conf, and logs in
 * with the MarkLogicKerberos entry of kerberos.jaas from the test classpath. Both tests reuse the
 * static subject it stores.
 */
package cdata.jdbc.marklogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import WelneTia.ConnectionConfig;
import WelneTia.ConnectionHelper;
import WelneTia.ConnectionInitializer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.PrivilegedActionException;
import java.security.URIParameter;
import java.sql.Connection;
import java.sql.DriverManager;
import javax.security.auth.Subject;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import org.ietf.jgss.GSSException;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A Kerberos token through MarkLogicConnection.run() from the KDC stand-in (stubs/kdc.sh). */
class KerberosTest {
  /**
   * The KDC_DIR environment variable overrides the default directory.
   */
  private static final String DIR = System.getenv().getOrDefault("KDC_DIR", "/tmp/marklogic-kdc");
  private static final String URL = "jdbc:marklogic:Server=127.0.0.1;Port=5432;User=mluser;Password=mlpass;Database=mldb;Verbosity=3";
  private static Subject subject;

  @BeforeAll
  static void login() throws Exception {
    Path pid = Path.of(DIR, "kdc.pid");
    // A pid file alone is not enough: ProcessHandle.of must also find a live process with that
    // pid.
    Assumptions.assumeTrue(Files.exists(pid) && ProcessHandle.of(Long.parseLong(Files.readString(pid).trim())).isPresent(),
        "Kerberos KDC stand-in not running (bash stubs/kdc.sh start)");
    // These are set before the LoginContext is created so the Kerberos login can find its
    // configuration.
    System.setProperty("java.security.krb5.conf", DIR + "/krb5.conf");
    System.setProperty("kdc.dir", DIR);
    Configuration jaas = Configuration.getInstance("JavaLoginConfig", new URIParameter(KerberosTest.class.getResource("/kerberos.jaas").toURI()));
    // No subject and no callback handler are given, so the JAAS entry must log in without
    // prompting.
    LoginContext login = new LoginContext("MarkLogicKerberos", null, null, jaas);
    login.login();
    subject = login.getSubject();
  }

  private static ConnectionConfig config(Connection c) throws Exception {
    // The live config is reached by unwrapping to the internal initializer.
    return ((ConnectionInitializer) ConnectionHelper.unwrap(c)).getConfig();
  }

  @Test
  void runStoresTheTokenForTheServiceAndLogsIt(@TempDir Path tmp) throws Exception {
    Path log = tmp.resolve("driver.log");
    try (Connection c = DriverManager.getConnection(URL + ";KerberosSPN=localhost;Logfile=" + log)) {
      // run() returns true once the token has been obtained.
      assertTrue(Subject.doAs(subject, (MarkLogicConnection) c));
      // The token is stored under the lower-case key kerberostoken.
      assertFalse(config(c).getProperty("kerberostoken").isEmpty());
    }
    // The log is read after the connection closes.
    assertTrue(Files.readString(log).contains("Successfully obtained Kerberos Token. KerberosSPN=localhost"));
  }

  @Test
  void runLogsAndRethrowsTheFailureForAnUnknownService(@TempDir Path tmp) throws Exception {
    Path log = tmp.resolve("driver.log");
    try (Connection c = DriverManager.getConnection(URL + ";KerberosSPN=nosuchhost;Logfile=" + log)) {
      // The GSS failure arrives wrapped in PrivilegedActionException and reports NO_CRED.
      PrivilegedActionException e = assertThrows(PrivilegedActionException.class, () -> Subject.doAs(subject, (MarkLogicConnection) c));
      GSSException cause = assertInstanceOf(GSSException.class, e.getException());
      assertEquals(GSSException.NO_CRED, cause.getMajor());
      // On failure the token property stays null, not empty.
      assertNull(config(c).getProperty("kerberostoken"));
      // The log holds the same message that was rethrown, after "Error: ".
      assertTrue(Files.readString(log).contains("Error: " + cause.getMessage()));
    }
  }
}
