/*
 * Per-session state made of seven metadata caches and an isolation level that starts at 2. The
 * caches cover tables, columns, indexes, procedures, types, functions and sequences. clearCaches()
 * empties all seven together.
 */
package WelneTia;

public class SessionState extends StateBase {
	private MetadataCache tableCache;
	private MetadataCache columnCache;
	private MetadataCache indexCache;
	private MetadataCache procedureCache;
	private MetadataCache typeCache;
	private MetadataCache functionCache;
	private MetadataCache sequenceCache;
	private  int isolationLevel;
	
	public SessionState()
	{
		tableCache = new MetadataCache();
		columnCache = new MetadataCache();
		indexCache = new MetadataCache();
		procedureCache = new MetadataCache();
		typeCache = new MetadataCache();
		functionCache = new MetadataCache();
		sequenceCache = new MetadataCache();
		
		// Every cache is built before clearCaches() runs, since it calls clear() on each one.
		this.clearCaches();
		this.isolationLevel = 2;
	}
	
	public int getIsolationLevel() {
		return isolationLevel;
	}
	
	public void setIsolationLevel(int isolationLevel) {
		this.isolationLevel = isolationLevel;
	}
	
	public void clearCaches() {
		tableCache.clear();
		columnCache.clear();
		indexCache.clear();
		procedureCache.clear();
		typeCache.clear();
		functionCache.clear();
		sequenceCache.clear();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
