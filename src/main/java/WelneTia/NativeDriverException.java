/*
 * Turns a driver error into an SQLException and keeps one record for each throwable of its cause
 * chain, outermost first. The constructor fills the record list once. The query methods then
 * search it in that order, so the first match found is the outermost error. The list can also be
 * printed as text or handed record by record to a visitor object found by reflection.
 */
package WelneTia;

import cdata.jdbc.marklogic.IDriverSQLException;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.postgresql.util.PSQLException;
import org.postgresql.util.ServerErrorMessage;

/**
 * The records of a driver error, one for each error of its cause chain from the top: where it
 * came from (source), its code, name, text and properties. Chained as the next exception of the
 * SQLException the driver throws.
 */
public class NativeDriverException extends SQLException implements IDriverSQLException {
  /**
   * Source tells where the error came from; properties keep insertion order, so printed text lists
   * them as they were added.
   */
  private record ErrorRecord(String source, int code, String name, String text, Map<String, String> properties) {
  }

  private final List<ErrorRecord> records = new ArrayList<>();

  public NativeDriverException(Exception error) {
    // The message comes from ErrorUtil.describe; SQLState is copied from an SQLException error or
    // else is HY000 (general error), and the vendor code comes from codeOf.
    super(ErrorUtil.describe(error), error instanceof SQLException s ? s.getSQLState() : "HY000", codeOf(error), error);
    // The top error itself becomes the first record, then each getCause() in turn until null.
    for (Throwable t = error; t != null; t = t.getCause()) {
      Map<String, String> properties = new LinkedHashMap<>();
      String source = "Driver";
      // The first matching type chooses the source: a ProviderException names its own, a
      // QueryException gives its category name, any other SQLException is Server, and everything
      // else stays Driver.
      if (t instanceof ProviderException p) {
        source = p.getSource();
      } else if (t instanceof QueryException q) {
        source = q.getCategory().name();
      } else if (t instanceof SQLException s) {
        source = "Server";
        properties.put("SQLState", s.getSQLState());
      }
      if (t instanceof QueryException q) {
        properties.put("Category", q.getCategory().name());
      }
      // Only a PostgreSQL server error adds severity, routine and position; the position is stored
      // as text.
      ServerErrorMessage server = t instanceof PSQLException p ? p.getServerErrorMessage() : null;
      if (server != null) {
        properties.put("Severity", server.getSeverity());
        properties.put("Routine", server.getRoutine());
        properties.put("Position", String.valueOf(server.getPosition()));
      }
      // The name is the simple class name, e.g. PSQLException.
      records.add(new ErrorRecord(source, codeOf(t), t.getClass().getSimpleName(), t.getMessage(), properties));
    }
  }

  private static int codeOf(Throwable t) {
    // QueryException is checked first, then the vendor code of an SQLException; any other
    // throwable gives 0.
    return t instanceof QueryException q ? q.getCode() : t instanceof SQLException s ? s.getErrorCode() : 0;
  }

  public boolean containsErrorSource(String src) {
    return records.stream().anyMatch(r -> r.source().equalsIgnoreCase(src));
  }

  /** The code of the first record from the source; -1 if none. */
  public int getErrorCodeFromSource(String src) {
    // Source matching ignores case, e.g. "server" matches Server.
    return records.stream().filter(r -> r.source().equalsIgnoreCase(src)).mapToInt(ErrorRecord::code).findFirst().orElse(-1);
  }

  public boolean containsErrorCode(int code) {
    return records.stream().anyMatch(r -> r.code() == code);
  }

  /** The property of the first record that has it; null if none. */
  public String findErrorProperty(String name) {
    // A null value, such as an absent SQLState, does not stop the search; the next record that
    // holds the name is used.
    return records.stream().map(r -> r.properties().get(name)).filter(v -> v != null).findFirst().orElse(null);
  }

  public String formatErrorRecords() {
    StringBuilder text = new StringBuilder();
    for (ErrorRecord r : records) {
      // Writes one line per record, e.g. "[Server] 0 PSQLException: text {SQLState=42P01}"; the
      // braces appear only when the record has properties.
      text.append('[').append(r.source()).append("] ").append(r.code()).append(' ').append(r.name()).append(": ").append(r.text())
          .append(r.properties().isEmpty() ? "" : " " + r.properties()).append('\n');
    }
    return text.toString();
  }

  /** Calls the visitor's exceptionInfo(product), then nextRecordFromTop(...) for each record. */
  public void visit(Object visitor) throws Exception {
    // The visitor is matched by method name and parameter types, not by an interface; a missing
    // method throws NoSuchMethodException before any call is made.
    Method info = visitor.getClass().getMethod("exceptionInfo", String.class);
    Method next = visitor.getClass().getMethod("nextRecordFromTop", String.class, int.class, String.class, String.class, Map.class);
    // This lets a public method on a non-public class be invoked; trySetAccessible returns false
    // instead of throwing when access is refused.
    info.trySetAccessible();
    next.trySetAccessible();
    info.invoke(visitor, ProductInfo.getProperty("Product"));
    for (ErrorRecord r : records) {
      next.invoke(visitor, r.source(), r.code(), r.name(), r.text(), r.properties());
    }
  }

  public NativeDriverException unwrap() {
    return this;
  }
}
