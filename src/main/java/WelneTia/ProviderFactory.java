package WelneTia;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Keeps the providers' server sessions, one for each pool key, for every connection with that
 * key, until the pool is cleared.
 */
public class ProviderFactory {
  private static final ProviderFactory instance = new ProviderFactory();
  private final Map<String, Connection> sessions = new HashMap<>();

  public static ProviderFactory getInstance() {
    return instance;
  }

  /** The kept session for the key, or a new one from opener (kept from then on). */
  public synchronized Connection getSession(String poolKey, Callable<Connection> opener) throws Exception {
    Connection session = sessions.get(poolKey);
    if (session == null || session.isClosed()) {
      session = opener.call();
      sessions.put(poolKey, session);
    }
    return session;
  }

  public void clearPool(String poolKey) throws SQLException {
    Connection session;
    synchronized (this) {
      session = sessions.remove(poolKey);
    }
    if (session != null) {
      session.close();
    }
  }

  public void clearAllPools() throws SQLException {
    List<String> keys;
    synchronized (this) {
      keys = new ArrayList<>(sessions.keySet());
    }
    for (String key : keys) {
      clearPool(key);
    }
  }
}
