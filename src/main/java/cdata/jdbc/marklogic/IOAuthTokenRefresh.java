/*
 * Declares a hook that takes a map of strings and returns a map of refreshed values.
 */
package cdata.jdbc.marklogic;

import java.util.Map;

public interface IOAuthTokenRefresh {
   public Map<String, String> refreshToken(Map<String, String> desc) throws Exception;
}
