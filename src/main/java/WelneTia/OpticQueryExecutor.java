/*
 * Runs an Optic query against MarkLogic and feeds each result row to a listener. The answer is
 * read by a small JSON reader of its own. A status other than 200 is reported first, then the
 * body's shape is checked. The column names go to the shared RequestContext before any row, and
 * each row's values are written into that context before the listener receives getRow().
 */
package WelneTia;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts the request's Optic plan ("OpticPlan") to the rows endpoint and hands each row of MarkLogic's
 * rows JSON ({"columns": [{"name"}], "rows": [{name: {"type", "value"}}]}) to the listener.
 */
public class OpticQueryExecutor {

  public void execute(RequestContext context, PropertySet properties, RowListener listener) throws DriverException {
    // The properties must be a ConnectionConfig; any other PropertySet fails the cast.
    HttpResponse<String> response = ConnectionConfigurer.createRequest((ConnectionConfig) properties)
        .post(properties.getProperty("OpticPlan"));
    Object body;
    // A body that is not JSON, such as an HTML error page, becomes null instead of throwing, so a
    // failed status can still be reported with the raw text.
    try {
      body = new JsonReader(response.body()).read();
    } catch (RuntimeException e) {
      body = null;
    }
    // For an error status, MarkLogic's errorResponse gives "HTTP 400 CODE: text"; without it the
    // raw body is used as the message.
    if (response.statusCode() != 200) {
      Object error = body instanceof Map ? ((Map<?, ?>) body).get("errorResponse") : null;
      String message = error instanceof Map ? ((Map<?, ?>) error).get("messageCode") + ": " + ((Map<?, ?>) error).get("message") : response.body();
      throw new DriverException(response.statusCode(), ErrorCategory.DATA_SOURCE, "HTTP " + response.statusCode() + " " + message);
    }
    // A 200 answer that failed to parse, or that parsed to an array or a scalar, stops here.
    if (!(body instanceof Map)) {
      throw new DriverException(327683, ErrorCategory.DATA_SOURCE, "The server did not answer with rows JSON.");
    }
    List<String> names = new ArrayList<>();
    for (Object column : (List<?>) ((Map<?, ?>) body).get("columns")) {
      names.add((String) ((Map<?, ?>) column).get("name"));
    }
    // Set once, before any row, so that values can be stored by column name.
    context.setColumns(names);
    for (Object row : (List<?>) ((Map<?, ?>) body).get("rows")) {
      for (String name : names) {
        Map<?, ?> cell = (Map<?, ?>) ((Map<?, ?>) row).get(name);
        // A cell missing from the row and a cell whose value is null both become SQL NULL; the
        // type is taken only from non-null cells.
        Object value = cell == null ? null : cell.get("value");
        if (value != null) {
          context.setColumnType(name, (String) cell.get("type"));
        }
        // Numbers reach here as their JSON text, so 1.50 is passed on as "1.50" and not as 1.5.
        context.setValue(name, value == null ? null : value.toString());
      }
      // The same context serves every row; the listener gets each row only after all of its
      // columns are set.
      listener.accept(context.getRow());
    }
  }

  /** JSON text to Map, List, String, Boolean and null; a number is kept as its text. */
  static class JsonReader {
    /**
     * Index of the next unread character, shared by the recursive read calls.
     */
    private final String text;
    private int pos;

    JsonReader(String text) {
      this.text = text;
    }

    /**
     * Reads one value starting at pos and leaves pos just past it; truncated text ends with
     * StringIndexOutOfBoundsException, a RuntimeException.
     */
    Object read() {
      skip();
      char c = text.charAt(pos);
      if (c == '{') {
        Map<String, Object> map = new LinkedHashMap<>();
        pos++;
        // Each pass reads a key, steps over the one character after it as the colon, and then
        // reads the value; a comma after the value is skipped.
        for (skip(); text.charAt(pos) != '}'; skip()) {
          String key = (String) read();
          skip();
          pos++;
          map.put(key, read());
          skip();
          if (text.charAt(pos) == ',') {
            pos++;
            skip();
          }
        }
        pos++;
        return map;
      }
      if (c == '[') {
        List<Object> list = new ArrayList<>();
        pos++;
        for (skip(); text.charAt(pos) != ']'; skip()) {
          list.add(read());
          skip();
          if (text.charAt(pos) == ',') {
            pos++;
          }
        }
        pos++;
        return list;
      }
      if (c == '"') {
        StringBuilder s = new StringBuilder();
        for (pos++; text.charAt(pos) != '"'; pos++) {
          char ch = text.charAt(pos);
          if (ch == '\\') {
            ch = text.charAt(++pos);
            int at = "bfnrtu".indexOf(ch);
            if (at == 5) {
              ch = (char) Integer.parseInt(text.substring(pos + 1, pos + 5), 16);
              pos += 4;
            } else if (at >= 0) {
              ch = "\b\f\n\r\t".charAt(at);
            }
          }
          s.append(ch);
        }
        pos++;
        return s.toString();
      }
      int start = pos;
      // A bare word runs to the next delimiter or to the end of the text: null, true, false or a
      // number.
      while (pos < text.length() && ",]} \t\r\n".indexOf(text.charAt(pos)) < 0) {
        pos++;
      }
      String word = text.substring(start, pos);
      if (word.equals("null")) {
        return null;
      }
      if (word.equals("true") || word.equals("false")) {
        return Boolean.valueOf(word);
      }
      // Parsed only so that a word that is not a number throws NumberFormatException; the text
      // itself is returned, so 12345678901234567890 keeps every digit.
      new java.math.BigDecimal(word);
      return word;
    }

    private void skip() {
      while (Character.isWhitespace(text.charAt(pos))) {
        pos++;
      }
    }
  }
}
