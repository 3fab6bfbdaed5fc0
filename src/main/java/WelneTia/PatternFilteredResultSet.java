/*
 * Filters catalog result rows with a case-insensitive PathMatcher built in initPattern and cleared
 * by onComplete(true); isIncluded and mapName return false or null while it is unset, but
 * findMatch, getMatchCount and getMatch need it set. The filter mode read from the catalog
 * settings decides where mapName looks: mode 1 uses only the matcher's own name mappings, mode 2
 * only the base class mapping, mode 0 the mappings first and the base class when they give
 * nothing, and any other mode returns null.
 */
package WelneTia;

class PatternFilteredResultSet extends FilteredResultSet {
   private int filterMode;
   private PathMatcher patternMatcher;

   public PatternFilteredResultSet(QueryResult resultSet, int limit, CatalogNode catalogNode) throws Exception {
      super(resultSet, limit, catalogNode);
      this.filterMode = CatalogSettings.getFilterMode(catalogNode);
   }

   private boolean matchesTables() {
      return this.filterMode == 1 || this.filterMode == 0;
   }

   private boolean matchesViews() {
      return this.filterMode == 2 || this.filterMode == 0;
   }

   private String findMappedName(String simpleName) {
      // The first mapping whose pattern matches wins; null when none match.
      for(int i = 0; i < this.patternMatcher.getMappingCount(); ++i) {
         if (SettingsUtil.matchesName(simpleName, this.patternMatcher.getMappingPattern(i))) {
            return this.patternMatcher.getMappingName(i);
         }
      }

      return null;
   }

   @Override
   protected String normalizePattern(String pattern) {
      return SettingsUtil.isNullOrEmpty(pattern) ? "/*/*" : pattern;
   }

   @Override
   protected void onComplete(boolean finished) throws Exception {
      if (finished) {
         this.patternMatcher = null;
      }

   }

   @Override
   protected boolean isIncluded(String tableName, int schemaIndex) {
      return this.patternMatcher != null && this.patternMatcher.matches(this.buildPath(tableName, schemaIndex, true));
   }

   @Override
   protected String findMatch(String tablePattern) throws Exception {
      return this.patternMatcher.matches(tablePattern) ? this.patternMatcher.getLastMatch() : null;
   }

   @Override
   protected int getMatchCount() {
      return this.patternMatcher.getMatchCount();
   }

   @Override
   protected String getMatch(int matchIndex) {
      return this.patternMatcher.getMatch(matchIndex);
   }

   @Override
   protected boolean[] initPattern(String pattern, String rawValue) {
      this.patternMatcher = new PathMatcher();
      this.patternMatcher.setCaseInsensitive(true);
      this.patternMatcher.setPattern(pattern);
      this.patternMatcher.compile();
      // The first flag is false when the trimmed raw value ends with "]" and true otherwise; "
      // /a/[b] " therefore gives {false, false}.
      boolean fill = rawValue.trim().endsWith("]");
      return new boolean[]{!fill, false};
   }

   @Override
   protected String mapName(String simpleName) {
      if (this.patternMatcher == null) {
         return null;
      } else {
         String mappedName = null;
         if (this.matchesTables()) {
            mappedName = this.findMappedName(simpleName);
         }

         // An empty mapped name counts as no match, so in mode 0 the base class mapping is tried
         // next.
         if (SettingsUtil.isNullOrEmpty(mappedName) && this.matchesViews()) {
            mappedName = super.mapName(simpleName);
         }

         return mappedName;
      }
   }
}
