/*
 * Declares queries over a driver error's records by source, code and property name. It also
 * declares formatting, visitor traversal and access to the underlying NativeDriverException.
 */
package cdata.jdbc.marklogic;

import WelneTia.NativeDriverException;

public interface IDriverSQLException {
   public boolean containsErrorSource(String src);
   public int getErrorCodeFromSource(String src);
   public boolean containsErrorCode(int code);
   public String findErrorProperty(String name);
   public String formatErrorRecords();
   public void visit(Object visitor) throws Exception;
   public NativeDriverException unwrap();
}
