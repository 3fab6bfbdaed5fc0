/*
 * Tracks rows of cell values so that a row equal to one already held is recognised as a duplicate.
 * Rows are built from a ResultTable column by column, optionally dropping filtered columns, and
 * then added to the inherited HashSet. Whether the set grew tells callers if the row was new. The
 * QueryContext given at construction goes into every CellRow and supplies the options for each
 * ColumnValue.
 */
package WelneTia;

import java.util.HashSet;
import java.util.Iterator;

class CellRowSet extends HashSet<CellCollection> {
	private QueryContext context;
	
	public CellRowSet(QueryContext context) {
		this.context = context;
	}
	
	/**
	 * Keeps a column when there is no filter, when its index is past the end of the filter, or
	 * when its filter entry is nonzero. For example, with four columns and filter {1,0}, columns
	 * 0, 2 and 3 are kept. Capacity is reserved up front only when no filter is given, because
	 * only then does every column survive.
	 */
	private CellRow buildRow(ResultTable rs, int[] rowFilter) throws Exception {
    	ResultColumn[] columnDefinitions = rs.getColumns();
    	CellRow row = new CellRow(context);
    	if (rowFilter == null) {
    		row.ensureCapacity(columnDefinitions.length);
    	}
        for(int i = 0; i < columnDefinitions.length; ++i) {
        	if (rowFilter == null || (i >= rowFilter.length || rowFilter[i] != 0)) {
        		row.addValue(new ColumnValue(rs.getValue(i), columnDefinitions[i].getDataType(), context.getOptions()));
        	}
        }
        return row;
    }
	
	private CellRow toCellRow(CellCollection row) {
		CellRow castRow;
        if (row instanceof CellRow) {
        	castRow = (CellRow)row;
        } else {        	
        	// ensures duplicate detection is based on value of ColumnValue, not identity
        	castRow = new CellRow(context);
        	for(Cell cell:row) {
        		castRow.add(cell);
        	}
        }
        return castRow;
	}
	
	/**
	 * Compares sizes before and after add, so adding a row equal to one already present returns
	 * false.
	 */
	private boolean addIfGrown(CellRow castRow) {
		int oldSize = size();
		add(castRow);
		return oldSize < size();
	}
	
	CellCollection readRow(ResultTable rs) throws Exception {
    	return buildRow(rs, null);
    }
	
	/**
	 * Deduplicates on the filtered columns only, but a new row is returned rebuilt with every
	 * column. Null means an equal filtered row was already in the set.
	 */
	CellCollection readRowFiltered(ResultTable rs, int[] rowFilter) throws Exception {
		CellRow row = buildRow(rs, rowFilter);
        if (addIfGrown(row)) {
            // only return row if new; otherwise, it is potentially just a duplicate of an identical row that we have already seen
            return (rowFilter == null) ? row : buildRow(rs, null);
        } else {
        	return null;
        }
    }
	
	/**
	 * A CellRow argument is stored as that same object rather than a copy. Changing it after it
	 * has been added can leave it under a stale hash.
	 */
	boolean addRows(CellCollection rows) {
		CellRow castRows = toCellRow(rows);
        return addIfGrown(castRows);
	}
	
	boolean containsRows(CellCollection rows) {
		CellRow castRows = toCellRow(rows);
		return super.contains(castRows);
	}
	
	/**
	 * Removes and returns whatever the iterator yields first, which for a HashSet is not insertion
	 * order. Returns null when the set is empty.
	 */
	CellCollection pollFirst() {
		CellCollection group = null;
		Iterator<CellCollection> enumerator = iterator();
		if (enumerator.hasNext()) {
			group = enumerator.next();
		}
		if (group != null) {
			remove(group);
		}
		return group;
	}
}
