package WelneTia;

/**
 * Called for each row that a plan returns, with the row's values.
 */
public interface RowListener {

  void accept(PropertySet properties) throws DriverException;
}
