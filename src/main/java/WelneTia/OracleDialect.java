/*
 * JDBC dialect for Oracle. Booleans are sent and typed as integers, pagination is emulated by
 * wrapping the query around ROWNUM, and upserts are written as a single MERGE. The driver class
 * defaults to oracle.jdbc.OracleDriver, and copy() keeps whichever name was given.
 */
package WelneTia;

import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

class OracleDialect extends JdbcDialect {
    private String driverClassName;
    /**
     * One visitor instance is shared by every OracleDialect.
     */
    public static final SqlTreeVisitor TYPE_INFO = new OracleTreeVisitor();

    public OracleDialect(String driverClassName) {
        this.driverClassName = driverClassName;
    }

    public OracleDialect() {
        this("oracle.jdbc.OracleDriver");
    }

    @Override
    public SqlTreeVisitor getTypeInfo() {
        return TYPE_INFO;
    }

    @Override
    public String getParameterMarker() {
        return "?";
    }

    @Override
    public boolean supportsPagination() {
        return true;
    }

    @Override
    public boolean supportsTableAliases() {
        return false;
    }

    @Override
    public boolean supportsBatchUpdates() {
        return false;
    }

    @Override
    public boolean supportsSchemas() {
        return false;
    }

    @Override
    public Object convertValue(Object obj, int i) throws SQLException {
        // true becomes 1 and false becomes 0, matching the BOOLEAN-to-INTEGER mapping in
        // mapSqlType. Other values go to the base conversion.
        if (obj instanceof Boolean)
            return Integer.valueOf(((Boolean) obj).booleanValue() ? 1 : 0);
        else
            return super.convertValue(obj, i);
    }

    @Override
    public int mapSqlType(int sqlType) {
        switch (sqlType) {
            case Types.BOOLEAN:
                return Types.INTEGER; // map BOOLEAN to INTEGER
            default:
                return sqlType;
        }
    }

    @Override
    public JdbcDialect copy() {
        return new OracleDialect(driverClassName);
    }

    @Override
    public String buildSelectQuery(QueryCommand cmd) throws Exception {
        return buildPagedSql(cmd, getDialect(), getTypeInfo());
    }

    /**
     * Wraps the written statement so each row gets a ROWNUM alias, then filters on that alias.
     * With offset 10 and maxRows 5 the filter is "ROW_NUMBER" > 10 and "ROW_NUMBER" <= 15, which
     * gives rows 11 to 15. Offset 10 alone gives > 10, and maxRows 5 alone gives <= 5. With no
     * limit object, or neither value above zero, the plain statement is returned.
     */
    static String buildPagedSql(QueryCommand cmd, SqlDialect dialect, SqlTreeVisitor visitor) throws Exception {
        RowLimit limits = cmd.getRowLimit();
        SqlWriter builder = SqlWriter.create(visitor);
        builder.setDialect(dialect);

        if (limits != null) {
            String pagingTemplate = "SELECT * FROM ( SELECT \"SQL\".*, ROWNUM \"ROW_NUMBER\" FROM ({0}) \"SQL\" ) WHERE \"ROW_NUMBER\" {1}";
            // The upper bound adds offset and maxRows because ROWNUM counts from the start of the
            // inner result, not from the offset.
            if (limits.getMaxRows() > 0 && limits.getOffset() > 0) {
                String val = "> " + limits.getOffset() + " and \"ROW_NUMBER\" <= " + (limits.getMaxRows() + limits.getOffset());
                return SettingsUtil.formatMessage(pagingTemplate, new String[]{builder.write(cmd.getStatement()), val});
            } else if (limits.getMaxRows() > 0 || limits.getOffset() > 0) {
                String val;
                if (limits.getOffset() > 0) {
                    val = "> " + limits.getOffset();
                    return SettingsUtil.formatMessage(pagingTemplate, new String[]{builder.write(cmd.getStatement()), val});
                } else if (limits.getMaxRows() > 0) {
                    val = "<= " + limits.getMaxRows();
                    return SettingsUtil.formatMessage(pagingTemplate, new String[]{builder.write(cmd.getStatement()), val});
                }
            }
        }
        return builder.write(cmd.getStatement());
    }

    @Override
    public String getDriverClassName() {
        return driverClassName;
    }

    /**
     * Builds a MERGE with target alias A and source alias B. For columns [ID, NAME] with keys [0]
     * it yields MERGE INTO t A USING s B ON (A.ID=B.ID) WHEN MATCHED THEN UPDATE SET A.NAME=B.NAME
     * WHEN NOT MATCHED THEN INSERT (ID,NAME) VALUES (B.ID,B.NAME). Each column name is passed
     * through quoteColumn, while targetTable and source are inserted as given.
     */
    @Override
    public String buildMergeStatement(String targetTable, String source, List<String> allColumns, int[] keys) throws Exception {
        StringBuilder mergeCondition = new StringBuilder();
        StringBuilder updateAssignments = new StringBuilder();
        StringBuilder insertColumns = new StringBuilder();
        StringBuilder insertValues = new StringBuilder();

        for(int index = 0; index < allColumns.size(); ++index) {
            String columnName = allColumns.get(index);
            if (insertColumns.length() > 0) {
                insertColumns.append(",");
            }
            insertColumns.append(quoteColumn(columnName));
            boolean partOfKey = false;

            // keys holds positions in allColumns. A column whose index appears goes into the ON
            // condition, and a key index outside the list matches no column.
            for(int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
                if (keys[keyIndex] == index) {
                    partOfKey = true;
                    if (mergeCondition.length() > 0) {
                        mergeCondition.append(" AND ");
                    }
                    mergeCondition.append("A.").append(quoteColumn(columnName)).append("=B.").append(quoteColumn(columnName));
                    break;
                }
            }

            // Key columns are left out of the update list because the ON condition already makes
            // them equal.
            if (!partOfKey) {
                if (updateAssignments.length() > 0) {
                    updateAssignments.append(",");
                }
                updateAssignments.append("A.").append(quoteColumn(columnName)).append("=B.").append(quoteColumn(columnName));
            }

            if (insertValues.length() > 0) {
                insertValues.append(",");
            }
            insertValues.append("B.").append(quoteColumn(columnName));
        }

        return "MERGE INTO " +
                targetTable +
                " A USING " +
                source +
                " B ON (" +
                mergeCondition.toString() +
                ")" +
                (updateAssignments.length() > 0
                        ? " WHEN MATCHED THEN UPDATE SET " + updateAssignments.toString()
                        : "") +
                " WHEN NOT MATCHED THEN INSERT (" +
                insertColumns.toString() +
                ") VALUES (" +
                insertValues.toString() +
                ")";
    }
    @Override
    public String getVersion() throws Exception {
        return "9.0.0";
    }

    /**
     * Non-empty names are escaped first, then placed into the dialect's identifier format with
     * String.format.
     */
    @Override
    public String formatIdentifier(String identifierName) {
        if (!SettingsUtil.isNullOrEmpty(identifierName)) {
            identifierName = SettingsUtil.escape(identifierName);
        }

        return String.format(getIdentifierFormat(), identifierName);
    }
}
