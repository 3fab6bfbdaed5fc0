/*
 * Declares a factory that returns an ITokenStore for a given string.
 */
package cdata.jdbc.marklogic;

public interface ITokenStoreFactory {
   public ITokenStore getStore(String str) throws Exception;
}
