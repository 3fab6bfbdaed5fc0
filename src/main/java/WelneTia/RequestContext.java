package WelneTia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request of the REST road: its inputs and attributes, and the rows its handler keeps
 * (each plan row is copied into the current row, which commitRow keeps).
 */
public class RequestContext implements OperationConfig {
  private final ConnectionConfig connection;
  private final PropertySet inputs = new PropertySet();
  private final Map<String, Object> attributes = new HashMap<>();
  private final List<Row> rows = new ArrayList<>();
  private final List<String> columns = new ArrayList<>();
  private final Map<String, String> columnTypes = new HashMap<>();
  private Row row = new Row();

  public RequestContext(ConnectionConfig connection) {
    this.connection = connection;
    attributes.put("connection", new ConnectionInfo(connection));
  }

  /** A row of the request: values by column name, in any case. */
  public static class Row extends PropertySet {
    public void set(String name, String value) {
      setProperty(name, value);
    }
  }

  public void setInput(String name, String value) {
    inputs.setProperty(name, value);
  }

  public String getInput(String name) {
    return inputs.getProperty(name);
  }

  public void setAttribute(String name, Object value) {
    attributes.put(name, value);
  }

  public Object getAttribute(String name) {
    return attributes.get(name);
  }

  @Override
  public Object getObject(String name) {
    return getAttribute(name);
  }

  @Override
  public ConnectionSettings createConnectionSettings() {
    ConnectionConfig settings = new ConnectionConfig();
    settings.values.putAll(inputs.values);
    return settings;
  }

  @Override
  public ConnectionSettings getContext() {
    return connection;
  }

  public void execute(OpticQueryExecutor executor, PropertySet properties, RowListener listener) throws DriverException {
    executor.execute(this, properties, listener);
  }

  public Row getRow() {
    return row;
  }

  public void setValue(String name, String value) {
    row.set(name, value);
  }

  public void commitRow() {
    rows.add(row);
    row = new Row();
  }

  public List<Row> getRows() {
    return rows;
  }

  /** The columns of the plan's answer, in order. */
  void setColumns(List<String> names) {
    columns.clear();
    columns.addAll(names);
  }

  public List<String> getColumns() {
    return columns;
  }

  /** Keeps a column's type from its first value that is not null. */
  void setColumnType(String name, String type) {
    columnTypes.putIfAbsent(name, type);
  }

  public String getColumnType(String name) {
    return columnTypes.get(name);
  }
}
