/*
 * Lazily parses one delimited text value into rows and exposes them through the RowCursor calls.
 * The first next() after construction or after reset(true) fetches the string at index from the
 * operation, feeds it to a DelimitedParser whose callbacks fill a ColumnRowSet, and then advances
 * that set's cursor. getValue reads the current row by column name. The first line becomes the
 * column header, and the delimiter comes from the source options for key, with a comma as the
 * fallback.
 */
package WelneTia;

import java.util.Hashtable;
import java.util.Vector;

// Parses the delimited text held by an operation and iterates over its rows.
class ColumnValueReader implements RowCursor {

    // Supplies the delimited text to parse.
    private IndexedValues operation;
    
    // The index of the text in the operation.
    private int index;
    
    private SourceKey key;
    
    /**
     * Set before parsing starts, so a parse that throws is not retried until reset(true) clears
     * it.
     */
    private boolean loaded;
    
    private ColumnRowSet rows;
    
    public ColumnValueReader(IndexedValues operation, int index, SourceKey key) {
        this.operation = operation;
        this.index = index;
        this.key = key;
    }
    
    @Override
    public void reset(boolean execute) throws Exception {
        // Passing true makes the next next() call parse the text again into a fresh row set;
        // either way the cursor goes back before the first row.
        if (execute) {
            this.loaded = false;
        }
        if (this.rows != null) {
            this.rows.resetRow();
        }
    }
    
    @Override
    public boolean next() throws Exception {
        if (!this.loaded) {
            this.load();
        }
        if (this.rows != null) {
            return rows.nextRow();
        }
        
        return false;
    }
    
    @Override
    public String getValue(String key) throws Exception {
        if (this.rows != null) {
            return this.rows.getValue(key);
        }
        return null;
    }
    
    @Override
    public boolean matches(SourceKey key) {
        // Compares by reference, so only the very SourceKey instance given to the constructor
        // matches.
        return this.key == key;
    }

    // Gets the delimiter used to split columns.
    private String getDelimiter() throws Exception {
        String delimiter = SourceOptions.getDelimiter(this.key);
        if (SettingsUtil.isNullOrEmpty(delimiter)) {
            delimiter = ",";
        }
        return delimiter;
    }
    
    private void load() throws Exception {
        this.loaded = true;
        String value = (String)this.operation.get(this.index);
        // A null or empty value leaves this set empty, so the first next() returns false.
        this.rows = new ColumnRowSet();
        if (!SettingsUtil.isNullOrEmpty(value)) {
            DelimitedParser splitter = new DelimitedParser(this.rows, this.getDelimiter(), ParserSettings.Switch.TRUE);
            splitter.parse(value);
            splitter.finish();
        }
    }

    // Stores the column values. 
    static class ColumnRowSet implements DelimitedHandler {
        
        /**
         * False until the first endHeader call; until then every addColumn value is taken as a
         * header name.
         */
        private boolean headerDone = false;
        
        // Stores the column header names, the key is the column name and 
        // the value is the column index.
        private Hashtable columnIndex = new Hashtable();
        
        // Stores the row values.
        private Vector<Vector<String>> rows = new Vector<Vector<String>>();
        
        private Vector<String> currentRow;
        
        // The position of the cursor on the row set.
        private int rowPos = -1;
        
        public ColumnRowSet() {
        }
        
        public int rowCount() {
            return rows.size();
        }
        
        /**
         * Advances even past the end, so repeated calls keep returning false; getValue guards
         * against the out-of-range position.
         */
        public boolean nextRow() {
            this.rowPos++;
            return this.rowPos < this.rowCount();
        }
        
        // Resets the cursor to the default position.
        public void resetRow() {
            this.rowPos = -1;
        }
        
        public String getValue(String key) {
            if (this.rowPos >= 0 && this.rowPos < this.rowCount()) {
                Vector<String> row = this.rows.get(this.rowPos);
                // Normalized the same way as the header names, so lookups match the stored keys.
                key = SettingsUtil.normalize(key);
                if (columnIndex.containsKey(key)) {
                    int index = (Integer)columnIndex.get(key);
                    // A row shorter than the header yields null for the missing columns, as do an
                    // unknown name and a cursor outside the rows.
                    if (index >= 0 && index < row.size()) {
                        return row.get(index);
                    }
                }
            }
            return null;
        }
        
        @Override
        public void addColumn(String columnName) {
            // The index is the count of names stored before this one, so headers a, b, c map to 0,
            // 1, 2; a repeated name replaces its earlier entry with the later position.
            if (!this.headerDone) {
                // The column header.
                this.columnIndex.put(SettingsUtil.normalize(columnName), this.columnIndex.size());
            } else {
                if (this.currentRow == null) {
                    this.currentRow = new Vector<String>();
                }
                this.currentRow.add(columnName);
            }
        }

        @Override
        public void endHeader() {
            this.headerDone = true;
            // Each endHeader call closes a line: the first ends the header, later ones commit the
            // gathered values as a row, and a line with no values adds no row.
            if (currentRow != null && this.currentRow.size() > 0) {
                this.rows.add(this.currentRow);
            }
            this.currentRow = null;
        }
    }

}
