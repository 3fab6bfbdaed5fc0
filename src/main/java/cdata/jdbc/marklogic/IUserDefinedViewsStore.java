/*
 * Declares a source of view names and the string returned for each named view.
 */
package cdata.jdbc.marklogic;

import java.util.List;

public interface IUserDefinedViewsStore {
   public List<String> listViews();
   public String getView(String viewName);
}
