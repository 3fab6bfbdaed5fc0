/*
 * Declares string storage keyed by id. Lock acquisition takes an int time in milliseconds and is
 * paired with a release for the same id.
 */
package cdata.jdbc.marklogic;

public interface ITokenStore {
   public String readToken(String id) throws Exception;
   public void writeToken(String id, String str) throws Exception;
   public void acquireLock(String id, int millis) throws Exception;
   public void releaseLock(String id) throws Exception;
}
