package WelneTia;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

/**
 * Reads the server's column header of a result into columns. Only what the wire header holds is
 * read (no catalog queries): names, types and their sizes.
 */
public class ColumnMetadataDecoder {
  public QueryResultSet.Header decode(ResultSetMetaData md, String catalog) throws SQLException {
    ColumnInfo[] columns = new ColumnInfo[md.getColumnCount()];
    for (int i = 0; i < columns.length; i++) {
      int c = i + 1;
      columns[i] = new ColumnInfo(i, catalog, "", "", md.getColumnLabel(c), md.getColumnType(c), md.getColumnDisplaySize(c),
          md.getPrecision(c), md.getScale(c), md.isSigned(c), false, false, false, true, true, false, false, null, null,
          List.of("SystemDataType", md.getColumnTypeName(c)));
    }
    return new QueryResultSet.Header(columns);
  }
}
