package WelneTia;

/**
 * Receives the rows of a read operation,
 * accept() is called once for every row.
 */
public interface RowHandler {
	void accept(DataRow row) throws DataException;
}
