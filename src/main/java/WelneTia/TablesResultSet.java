/*
 * Lists tables for metadata queries by building one SQL text from the requested relation kinds,
 * name patterns and schema filters in the connection settings. The result set base class runs that
 * query. getTableMetadata then reads the seven selected columns of each row into TableInfo
 * objects. When the kinds include foreign tables, a second branch joined with UNION ALL adds rows
 * from SVV_EXTERNAL_TABLES in the same column order.
 */
package WelneTia;

import java.util.ArrayList;
import java.util.List;

class TablesResultSet extends MetaDataResultSet {
    
    protected TablesResultSet(
            String schemaPattern, 
            String tableNamePattern, 
            ConnectionSettings settings, 
            List<String> tableKinds) {
        
        // The query must exist before the superclass constructor runs, so it is built by a static
        // method that takes everything through parameters.
        super(buildTablesQuery(settings, schemaPattern, tableNamePattern, tableKinds, settings.isSingleDatabase()), settings);
    }

    private static String buildTablesQuery(
            ConnectionSettings settings,
            String schemaPattern, 
            String tableNamePattern,
            List<String> tableKinds, 
            boolean singleDatabase) {
        
        StringBuilder query = new StringBuilder(512);
        query.append("SELECT current_database() AS table_catalog, ");
        query.append("nc.nspname AS table_schema, ");
        query.append("c.relname AS table_name, ");
        // Schemas matching pg_temp_%, with '!' escaping the underscores, are labelled LOCAL
        // TEMPORARY before relkind is checked, so a temporary table never shows as TABLE.
        query.append("(CASE WHEN (nc.nspname ~~ like_escape('pg!_temp!_%'::text, '!'::text)) THEN 'LOCAL TEMPORARY' ");
        query.append("WHEN (c.relkind = 'r') THEN '").append("TABLE").append("' ");
        // A view whose definition text matches CREATE MATERIALIZED VIEW is labelled MATERIALIZED
        // VIEW; any other view is VIEW.
        query.append("WHEN c.relkind = 'v' THEN CASE WHEN pg_get_viewdef(c.oid) ~* '\\\\s*CREATE\\\\s+MATERIALIZED\\\\s+VIEW.*' THEN '")
             .append("MATERIALIZED VIEW").append("' ELSE '").append("VIEW").append("' END ");
        query.append("WHEN (c.relkind = 'f') THEN '").append(FOREIGN_TABLE).append("' ");
        query.append("WHEN (c.relkind = 'p') THEN '").append("PARTITION").append("' ");
        query.append("ELSE NULL::text END) AS table_type, ");
        // Only ordinary ('r') and partitioned ('p') relations report YES, both for
        // updatable/deletable and for insertable.
        query.append("(CASE WHEN c.relkind IN ('r', 'p') THEN 'YES' ");
        query.append(" ELSE 'NO' END) AS is_updatable_deletable, ");
        query.append("(CASE WHEN c.relkind IN ('r', 'p') THEN 'YES' ");
        query.append(" ELSE 'NO' END) AS is_insertable, ");
        query.append("obj_description(c.oid, 'pg_class')\n");
        query.append("FROM ((pg_namespace nc JOIN pg_class c ON nc.oid = c.relnamespace");

        // From server major version 10 on, outside compatibility mode, partitions are excluded
        // inside the join condition itself.
        if (settings.getServerMajorVersion() >= 10 && !settings.isCompatibilityMode()) {
            query.append(" AND c.relispartition = false");
        }
        query.append(") ");

        // Each kind is appended verbatim and comma-separated, so entries must already be quoted
        // SQL literals; e.g. ["'r'", "'v'"] gives IN ('r','v').
        query.append(")\nWHERE c.relkind IN ").append("(");
        boolean needsComma = false;
        for (String item : tableKinds) {
            if (needsComma) {
                query.append(",");
            }
            query.append(item);
            needsComma = true;
        }
        query.append(")");
        query.append(" AND ");
        // Adds the first schema condition after AND; later clauses extend the builder it returns.
        StringBuilder sql = appendSchemaCondition(query, "nc.nspname", settings.getSchemaBlacklist());

        if (!SettingsUtil.isEmpty(schemaPattern)) {
            appendPattern(sql.append(" AND "), "nc.nspname", schemaPattern, "");
        }
        String[] whitelist = settings.getSchemaWhitelist();
        if (whitelist != null) {
            appendNameFilter(sql.append(" AND "), "nc.", whitelist, true);
        }
        String[] blacklist = settings.getSchemaBlacklist();
        if (blacklist != null) {
            appendNameFilter(sql.append(" AND "), "nc.", blacklist, false);
        }
        // A table name pattern takes precedence, and the configured table OIDs filter the rows
        // only when no pattern is given.
        if (!SettingsUtil.isEmpty(tableNamePattern)) {
            appendPattern(sql.append(" AND "), "c.relname", tableNamePattern, "");
        } else {
            String[] oids = settings.getTableOids();
            if ((oids != null) && (oids.length > 0)) {
                appendOidFilter(sql, "c.oid", oids);
            }
        }

        boolean includeForeignTable = false;
        for (String item : tableKinds) {
            // The foreign-table kind is matched as the quoted string 'f', the same form used in
            // the IN list.
            if (item.equals("'f'")) {
                includeForeignTable = true;
                break;
            }
        }
        // WHERE 1=1 lets each optional filter in this branch start with AND, and the branch
        // supplies literal values for the columns that SVV_EXTERNAL_TABLES does not provide.
        if (includeForeignTable) {
            sql.append("\nUNION ALL (\n");
            sql.append("SELECT current_database() AS table_catalog, ");
            sql.append("et.schemaname AS table_schema, et.tablename AS table_name, ");
            sql.append("'").append(FOREIGN_TABLE).append("' AS table_type,\n");
            sql.append("'NO' AS is_updatable_deletable, 'NO' AS is_insertable,\n");
            sql.append("'' AS description\n");
            sql.append("FROM SVV_EXTERNAL_TABLES AS et WHERE 1=1\n");
            if (!SettingsUtil.isEmpty(schemaPattern))
                appendPattern(sql.append(" AND "), "schemaname", schemaPattern, "et.");
            if (!SettingsUtil.isEmpty(tableNamePattern))
                appendPattern(sql.append(" AND "), "tablename", tableNamePattern, "et.");
            sql.append(")");
        }
        return sql.toString();
    }

    public TableInfo[] getTableMetadata(boolean geometrySpecialCase)
            throws Exception {
        // Moves the position to -1 before the next() loop, so each call walks the rows from the
        // beginning.
        moveTo(-1);
        List<TableInfo> rows = new ArrayList<>();
        while (next()) {
            // Column indexes 0 to 6 follow the SELECT list order: catalog, schema, name, type,
            // updatable/deletable, insertable, description.
            String catalog = (String) getValue(0);
            String schemaName = (String) getValue(1);
            String name = (String) getValue(2);
            String typeName = (String) getValue(3);
            String isUpdateable = (String) getValue(4);
            String isInsertable = (String) getValue(5);
            String description = (String) getValue(6);
            List<String> metadata = new ArrayList<>();
            metadata.add("IsUpdateable");
            // The one updatable/deletable column feeds both IsUpdateable and IsDeletable; metadata
            // is a flat list of alternating keys and values.
            metadata.add(isUpdateable);
            metadata.add("IsDeletable");
            metadata.add(isUpdateable);
            metadata.add("IsInsertable");
            metadata.add(isInsertable);
            
            String type = typeName;
            // Unless geometrySpecialCase is set, MATERIALIZED VIEW becomes VIEW, and PARTITION and
            // the foreign-table label become TABLE; LOCAL TEMPORARY and VIEW pass through
            // unchanged.
            if (!geometrySpecialCase) {
                if (SettingsUtil.textEquals(typeName, "MATERIALIZED VIEW"))
                    type = "VIEW";
                else if (SettingsUtil.textEquals(typeName, "PARTITION"))
                    type = "TABLE";
                else if (SettingsUtil.textEquals(typeName, FOREIGN_TABLE))
                    type = "TABLE";
            }
            // A null description becomes an empty string.
            TableInfo entry = new TableInfo(catalog, schemaName, name, type, "", description == null ? "" : description, false, metadata);
            rows.add(entry);
        }
        return rows.toArray(new TableInfo[rows.size()]);
    }
}
