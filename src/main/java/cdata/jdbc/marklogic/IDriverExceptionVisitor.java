/*
 * Declares callbacks for a product string and for error records, each with a source, code, name,
 * text and property map.
 */
package cdata.jdbc.marklogic;

import java.util.Map;

public interface IDriverExceptionVisitor {
   public void exceptionInfo(String product) throws Exception;
   public void nextRecordFromTop(String src, int code, String name, String text, Map<String, String> properties) throws Exception;
}
