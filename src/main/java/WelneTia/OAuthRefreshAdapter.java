package WelneTia;

import cdata.jdbc.marklogic.IOAuthTokenRefresh;

import java.util.Map;

/**
 * Any object with the method of IOAuthTokenRefresh; one without it is refused here.
 */
public class OAuthRefreshAdapter implements IOAuthTokenRefresh {
  private final IOAuthTokenRefresh impl;

  public OAuthRefreshAdapter(Object impl) {
    this.impl = ReflectiveProxy.adapt(impl, IOAuthTokenRefresh.class);
  }

  public Map<String, String> refreshToken(Map<String, String> desc) throws Exception {
    return impl.refreshToken(desc);
  }
}
