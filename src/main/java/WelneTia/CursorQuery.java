/*
 * Runs a query string held in context through a cursor and collects its rows. open() must come
 * first: it parses the text, opens the cursor with the parameters and sets it up. fetchRows() then
 * drains the cursor, and cancel() aborts it while rows remain.
 */
package WelneTia;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class CursorQuery extends QueryBase
{
	private RowCallback rowHandler;
	private ResultCursor cursor;

	public CursorQuery(QuerySession session, QuerySource source, Object context, Hashtable parameters, RowCallback rowHandler)
	{
		super(session, source, context, parameters);
		this.rowHandler = rowHandler;
	}
	
	@Override
	public void open() throws Exception
	{
		// context must hold the query text. A null parse leaves no cursor, so fetchRows() returns
		// an empty list.
		ParsedQuery query = session.parseQuery((String)context);
		
		if (query != null)
		{
			Hashtable h = parameters;
			
			// A null parameter table is replaced by an empty one.
			if (h == null) h = new Hashtable();
			
			cursor = session.openCursor(source, query, h, rowHandler); 
		}
		
		if (cursor != null)
		{
			cursor.setBatchSize(1);
			cursor.setTimeout(-1);
			
			// The row handler also receives cursor events when it implements CursorListener.
			if (rowHandler instanceof CursorListener)
			{
				cursor.setListener((CursorListener)rowHandler);
			}
		}
	}

	@Override
	public List<DataRow> fetchRows() throws DataException
	{
		List res = new ArrayList();
		
		if (cursor == null) return res;

		// Stops at whichever comes first, isDone() or a false moveNext, so all remaining rows come
		// back in one list.
		while (!cursor.isDone() && cursor.moveNext(-1))
		{
			DataRow row = cursor.getRow();
			res.add(row);
		}
		
		return res;
	}

	@Override
	public void cancel()
	{
        if (cursor != null)
        {
		    if (!cursor.isDone())
			{
				cursor.abort(new AbortReason(null));
			}
		}
	}
}
