/*
 * Builds a PostgreSQL catalog query over procedures and functions and turns each result row into a
 * ProcedureInfo plus an array of ProcedureColumn entries. The constructor hands the SQL from
 * buildProcedureQuery to the MetadataQuery base; collectProcedures then rewinds, walks every row
 * and fills the caller's map. Per row, raw catalog arrays of argument types, modes and names are
 * parsed by the helper methods, and a flat key/value attribute list is built once and copied into
 * each column by buildColumn. The result array and the map are filled in row order.
 */
package WelneTia;

import java.sql.DatabaseMetaData;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class PgProcedureColumns extends MetadataQuery {

	/**
	 * Key/value pair appended to every refcursor column, after the copied procedure attributes and
	 * without the sp:: prefix.
	 */
	private static List<String> cursorAttributes = new ArrayList<String>();
	static {
		// REFCURSOR have cursor attributes
		cursorAttributes.add("iscursor");
		cursorAttributes.add("yes");
	}

	/**
	 * Key/value pair placed first in a row's attribute list when the routine returns record; since
	 * it sits in that list, its key gets the sp:: prefix in each column.
	 */
	private static List<String> recordAttributes = new ArrayList<String>();
	static {
		// RECORD return types have record attributes
		recordAttributes.add("isrecord");
		recordAttributes.add("yes");
	}

	/**
	 * Kept for collectProcedures; the same flags also shape the prokind filter written into the
	 * query.
	 */
	private boolean includeProcedures;
	private boolean includeFunctions;

	protected PgProcedureColumns(String p_schemaPattern,
			String p_procedureNamePattern, PgSession p_connection,
			boolean includeProcedures, boolean includeFunctions) {
		super(buildProcedureQuery(p_schemaPattern, p_procedureNamePattern,
				p_connection, includeProcedures, includeFunctions), p_connection);
		this.includeProcedures = includeProcedures;
		this.includeFunctions = includeFunctions;
	}

	private static String buildProcedureQuery(String p_schemaPattern,
			String p_procedureNamePattern, PgSession connection,
			boolean includeProcedures, boolean includeFunctions) {

		// True until some condition has been written, so the first filter gets WHERE and each
		// later one gets AND.
		boolean firstEntry = true;

		// the server version is read, but all columns are selected regardless
		connection.getMajorVersion();
		connection.getMinorVersion();

		// The select list order is fixed: collectProcedures reads these columns by position, 0
		// through 12, so adding or moving a column here means changing those indices too.
		StringBuilder sql = new StringBuilder(
				"SELECT current_database(), n.nspname, p.proname, ");

		sql.append("pronargs, proretset, p.prorettype, proargtypes, ");
		sql.append("p.prosrc, n.oid");
		sql.append(", proargnames");
		sql.append(", proargmodes, proallargtypes");
		sql.append(", prokind");

		sql.append("\nFROM    pg_catalog.pg_namespace n\n")
				.append("JOIN    pg_catalog.pg_proc_info p\n")
				.append("ON      p.pronamespace = n.oid\n");

		// A schema pattern takes precedence; the connection's include and exclude schema lists
		// apply only when no pattern is given.
		if (!SettingsUtil.isEmpty(p_schemaPattern)) {
			appendPatternFilter(sql.append("WHERE "), "nspname", p_schemaPattern, "n.");
			firstEntry = false;
		} else {
			String[] ns_includes = connection.getSchemaIncludes();
			if (ns_includes != null) {
				appendSchemaFilter(sql.append("WHERE "), "n.", ns_includes, true);
				firstEntry = false;
			}
			String[] ns_excludes = connection.getSchemaExcludes();
			if (ns_excludes != null) {
				// Example: with both lists set the query gets WHERE followed by the include
				// filter, then AND followed by the exclude filter.
				appendSchemaFilter(sql.append(firstEntry ? "WHERE " : " AND "), "n.", ns_excludes, false);
				firstEntry = false;
			}
		}

		if (!SettingsUtil.isEmpty(p_procedureNamePattern)) {
			sql.append(firstEntry ? "WHERE " : " AND ");
			appendPatternFilter(sql, "proname", p_procedureNamePattern, "p.");
			firstEntry = false;
		}

		// With neither flag set no prokind condition is added, so every routine kind matches; one
		// flag alone gives p.prokind = 'f' or 'p'.
		if (includeProcedures || includeFunctions) {

			sql.append(firstEntry ? "WHERE " : " AND ");

			if (includeProcedures && includeFunctions) {
				sql.append("p.prokind IN ('f', 'p')");
			} else {
				sql.append("p.prokind = ");
				sql.append(includeFunctions ? "'f'" : "'p'");
			}
		}

		return sql.toString();
	}

	public ProcedureInfo[] collectProcedures(
			Hashtable<ProcedureInfo, ProcedureColumn[]> allProcsMetaData)
			throws Exception {

		int servVersionNum = getConnection().getMajorVersion();

		if (includeProcedures && !includeFunctions && servVersionNum < 11) {
		}

		// Rewinds before the first row so the loop below visits every row, even if the cursor had
		// already been moved.
		moveTo(-1);

		List<ProcedureInfo> procedureList = new ArrayList<ProcedureInfo>();
		List<ProcedureColumn> methodColumns;

		try {

			while (next()) {

				// Positions match the select list: 0 database, 1 schema, 2 name, 3 argument count,
				// 4 returns-set flag, 5 return type, 6 input argument types, 7 source, 8 namespace
				// oid; 9 to 12 are read further down.
				String catalog = (String) getValue(0);
				String schema = (String) getValue(1);
				String methodName = (String) getValue(2);
				int argCount = (Integer) getConverted(3, Types.INTEGER);
				boolean methodReturnsSet = ((Boolean) getConverted(4, Types.BOOLEAN))
						.booleanValue();
				String methodReturnTypeDef = (String) getConverted(5, Types.VARCHAR);
				String argTypeOids = (String) getRawValue(6);
				String methodSrcText = (String) getRawValue(7);
				String nsOid = (String) getConverted(8, Types.VARCHAR);
				String methodAcl = null;
				String methodIdent = null;
				String methodLang = null;

				methodColumns = new ArrayList<ProcedureColumn>();

				// The space-separated input argument types are resolved first; when empty, the
				// fallback is an array of argCount nulls.
				String[] argTypes = resolveTypeNames(argTypeOids,
						new String[argCount], true);
				if (servVersionNum > 8 || getConnection().getMinorVersion() >= 1) {

				}

				String rawArgModes = (String) getRawValue(10);
				// The braced list of all argument types, outputs included, replaces the input list
				// when present, and argCount then follows its length; for example two input types
				// and a three-entry braced list give three arguments.
				String[] originalArgTypes = resolveTypeNames(
						(String) getRawValue(11), argTypes, false);
				argCount = originalArgTypes.length;
				int[] argModes = parseArgModes(argCount, rawArgModes);
				String[] argNames = parseArgNames(argCount, (String) getRawValue(9));
				// A prokind of p in either case marks a procedure; any other value is treated as a
				// function.
				boolean isProcedure = SettingsUtil.equalsIgnoreCase(
						(String) getRawValue(12), "p");

				if (argNames == null) {
					argNames = defaultArgNames(argCount);
				}

				if (argModes == null) {
					argModes = defaultArgModes(argCount);
				}

				String returnText = getConnection().resolveTypeName(methodReturnTypeDef, true);
				// -99 stands for a missing type name
				int returnTypeId = SettingsUtil.isEmpty(returnText) ? -99
						: PgTypeMapper.getSqlType(returnText, getConnection().getTypeInfo(), getConnection()
								.getTypeSettings());
				List<ProcedureColumn> returnTupleMetaData = null;
				// List to resolve column attributes for procedures
				List<String> sp_attributes = new ArrayList<>();
				int columnIndex = 1;

				String type = isProcedure ? "PROCEDURE"
						: "FUNCTION";

				if (SettingsUtil.equalsIgnoreCase(returnText, "record")) {
					for (String attr : recordAttributes) {
						sp_attributes.add(attr);
					}
				}

				sp_attributes.add("nsOid");
				sp_attributes.add(nsOid);
				sp_attributes.add("procType");
				sp_attributes.add(type);
				sp_attributes.add("procSource");
				sp_attributes.add(methodSrcText);
				sp_attributes.add("procId");
				sp_attributes.add(SettingsUtil.newId());

				// A set-returning routine with no return type name is treated as a table function
				// whose result columns are looked up by schema and return type.
				if (methodReturnsSet && returnTypeId == -99) {

					ColumnInfo[] resultColumns = null;

					try {
						// A failure here is swallowed and leaves resultColumns null, which leads
						// to the single returnSet column below.
						try {
							resultColumns = getConnection()
									.getTableFunctionColumns(schema,
											String.valueOf(methodReturnTypeDef));
						} catch (Exception e) {

						}

						if (resultColumns != null && resultColumns.length > 0) {
							returnTupleMetaData = new ArrayList<ProcedureColumn>();

							// result columns are numbered after the procedure
							// parameters
							int tupleIndex = columnIndex + argCount;

							for (ColumnInfo info : resultColumns) {
								String nativeType = info
										.getProperty("native type");

								returnTupleMetaData.add(buildColumn(tupleIndex++,
										catalog, schema, methodName,
										info.getName(), info.getType(),
										DatabaseMetaData.procedureColumnResult,
										nativeType, sp_attributes, false));
							}
						} else {

							// This column takes index 1, so the parameters then start at 2.
							methodColumns.add(buildColumn(columnIndex++,
									catalog, schema, methodName,
									"returnSet", returnTypeId,
									DatabaseMetaData.procedureColumnResult, returnText,
									sp_attributes, false));
						}
					} finally {
						// Runs whether or not the lookup produced columns.
						getConnection().cleanup();
					}
				} else {
					// A return column at index 0 is added only for functions with a non-empty,
					// non-void return type, and not when the function returns a set of record.
					if (!(SettingsUtil.isEmpty(returnText) || SettingsUtil.equalsIgnoreCase(
							returnText, "void") || isProcedure)) {

						if (!(methodReturnsSet && SettingsUtil.equalsIgnoreCase(
								returnText, "record"))) {
							methodColumns.add(buildColumn(0,
									catalog, schema, methodName,
									methodReturnsSet ? "return setof "
											+ returnText
											: "return " + returnText,
									returnTypeId,
									DatabaseMetaData.procedureColumnReturn, returnText,
									sp_attributes, false));
						}
					}
				}

				for (int i = 0; i < argCount; i++) {
					String argumentText = originalArgTypes[i];
					int argumentTypeId = SettingsUtil.isEmpty(argumentText) ? -99
							: PgTypeMapper.getSqlType(argumentText, getConnection().getTypeInfo(), getConnection()
									.getTypeSettings());

					// A parameter counts as input only when its mode is IN or INOUT; OUT, return
					// and unknown modes do not.
					methodColumns.add(buildColumn(columnIndex++,
							catalog, schema, methodName,
							argNames[i], argumentTypeId,
							argModes[i], argumentText, sp_attributes,
							argModes[i] == DatabaseMetaData.procedureColumnIn
									|| argModes[i] == DatabaseMetaData.procedureColumnInOut));
				}

				// Table function result columns go after the parameters, so the array order is
				// return or returnSet column, then parameters, then result columns.
				if (returnTupleMetaData != null) {
					for (ProcedureColumn col : returnTupleMetaData) {
						methodColumns.add(col);
					}
				}

				ProcedureInfo procedure = new ProcedureInfo(catalog, schema,
						methodName, type, methodSrcText, sp_attributes);
				procedureList.add(procedure);
				// The map is keyed by the ProcedureInfo instance just built, so each row adds its
				// own entry.
				allProcsMetaData.put(procedure, methodColumns
						.toArray(new ProcedureColumn[methodColumns.size()]));

			}
		} finally {
			// Cleanup runs even when a row fails to convert, and the exception still propagates.
			getConnection().cleanup();
		}

		return procedureList.toArray(new ProcedureInfo[procedureList
				.size()]);
	}

	private ProcedureColumn buildColumn(int columnIndex, String catalog,
			String schema, String methodName, String columnName,
			int columnType, int columnMode, String pgType,
			List<String> sp_attributes, boolean is_in_parameter)
			throws Exception {
		// Example: catalog db, schema public, routine f and column $1 give
		// [db].[public].[f].[@$1].
		String fqColumnName = SettingsUtil.format(
				"[{0}].[{1}].[{2}].[@{3}]",
				new String[] { catalog, schema, methodName, columnName });

		// Precision and scale start from the JDBC type's defaults, the precision is then refined
		// by the PostgreSQL type name, and the display size follows from the resulting column
		// size.
		int precision = SqlTypeInfo.getPrecision(columnType);
		int scale = SqlTypeInfo.getScale(columnType);

		int fixedPrecision = PgTypeMapper.getPrecision(getConnection().getTypeInfo(), getConnection()
				.getTypeSettings(), pgType, precision, scale);

		int displaySize = SqlTypeInfo.getDisplaySize(SqlTypeInfo.getColumnSize(columnType, fixedPrecision), fixedPrecision);

		String javaClass = SqlTypeInfo.getClassName(columnType);
		boolean isRefCursor = SettingsUtil.equalsIgnoreCase(pgType, "refcursor");

		// List to copy values in SP attributes
		List<String> spValueList = new ArrayList<>();

		// Keys at even positions get the sp:: prefix while values stay as they are; for example
		// nsOid, 42 becomes sp::nsOid, 42.
		if (sp_attributes != null) {
			for (int i = 0; i < sp_attributes.size(); i++) {
				String attrValue = sp_attributes.get(i);
				if ((i % 2) == 0) {
					attrValue = "sp::" + attrValue;
				}
				spValueList.add(attrValue);
			}
		}

		if (isRefCursor) {
			for (String attr : cursorAttributes) {
				spValueList.add(attr);
			}
		}

		return new ProcedureColumn(columnIndex,
				fqColumnName,
				catalog, schema, methodName, columnName,
				columnMode, columnType, fixedPrecision,
				displaySize, scale,
				true,
				is_in_parameter,
				javaClass, "",
				spValueList); // Include SP attributes
	}

	/**
	 * Parses a braced, comma-separated name list; empty entries get $1, $2 and on, counted only
	 * over the empty ones, so entries a, empty, b, empty give a, $1, b, $2. An empty, unbraced or
	 * unsplittable value falls back to $1 through $argCount.
	 */
	private String[] parseArgNames(int argCount, String rawArgNames) {
		if (SettingsUtil.isEmpty(rawArgNames)) {
			return defaultArgNames(argCount);
		} else if (rawArgNames.startsWith("{")
				&& rawArgNames.endsWith("}")) {
			String parse = rawArgNames.substring(1,
					rawArgNames.length() - 1);

			if (SettingsUtil.isEmpty(parse)) {
				return defaultArgNames(argCount);
			}

			String[] safeArgs = SettingsUtil.split(parse, ",");

			if (safeArgs == null) {
				return defaultArgNames(argCount);
			}

			int numArgs = safeArgs.length;
			String[] returnNames = new String[numArgs];
			int dollarCount = 1;
			String currentArg;

			for (int i = 0; i < numArgs; i++) {
				currentArg = safeArgs[i];

				if (SettingsUtil.isEmpty(currentArg)) {
					currentArg = '$' + String
							.valueOf(dollarCount++);
				}

				returnNames[i] = currentArg;
			}

			return returnNames;
		} else {
			return defaultArgNames(argCount);
		}
	}

	/**
	 * Positional names $1 to $argCount; a count of zero gives an empty array.
	 */
	private String[] defaultArgNames(int argCount) {
		String[] returnNames = new String[argCount];
		for (int i = 1; i <= argCount; i++) {
			returnNames[i - 1] = '$' + String.valueOf(i);
		}
		return returnNames;
	}

	/**
	 * Input types arrive space-separated and all-argument types inside braces separated by commas;
	 * each entry is resolved through the connection, and an empty, unbraced or empty-braced value
	 * returns the fallback unchanged.
	 */
	private String[] resolveTypeNames(String rawTypeNames,
			String[] fallback, boolean spaceSeparated) {
		if (SettingsUtil.isEmpty(rawTypeNames)) {
			return fallback;
		} else {
			String[] safeTypes = null;

			if (spaceSeparated) {
				safeTypes = SettingsUtil.split(rawTypeNames,
						" ");
			} else {
				if (rawTypeNames.startsWith("{")
						&& rawTypeNames.endsWith("}")) {
					String parse = rawTypeNames.substring(1,
							rawTypeNames.length() - 1);

					if (SettingsUtil.isEmpty(parse)) {
						return fallback;
					}

					safeTypes = SettingsUtil.split(parse, ",");
				} else {
					return fallback;
				}
			}

			if (safeTypes == null) {
				return fallback;
			}

			int numTypes = safeTypes.length;
			String[] returnNames = new String[numTypes];
			String currentType;

			// An entry whose resolution throws is left null while the remaining entries are still
			// resolved.
			for (int i = 0; i < numTypes; i++) {
				try {
					currentType = safeTypes[i];
					returnNames[i] = getConnection().resolveTypeName(currentType, true);
				} catch (Exception e) {
					// Malformed type, fail gracefully.
				}
			}

			return returnNames;
		}
	}

	/**
	 * Maps mode letters i, o, b and t to IN, OUT, INOUT and return, and any other letter to
	 * unknown; an empty, unbraced or unsplittable value falls back to all IN.
	 */
	private int[] parseArgModes(int argCount, String rawArgModes) {
		if (SettingsUtil.isEmpty(rawArgModes)) {
			return defaultArgModes(argCount);
		} else if (rawArgModes.startsWith("{")
				&& rawArgModes.endsWith("}")) {
			String parse = rawArgModes.substring(1,
					rawArgModes.length() - 1);

			if (SettingsUtil.isEmpty(parse)) {
				return defaultArgModes(argCount);
			}

			String[] safeModes = SettingsUtil.split(parse, ",");

			if (safeModes == null) {
				return defaultArgModes(argCount);
			}

			int numModes = safeModes.length;
			int[] returnModes = new int[numModes];
			int currentMode;

			for (int i = 0; i < numModes; i++) {
				if (SettingsUtil.equalsIgnoreCase(safeModes[i], "i")) {
					currentMode = DatabaseMetaData.procedureColumnIn;
				} else if (SettingsUtil.equalsIgnoreCase(safeModes[i], "o")) {
					currentMode = DatabaseMetaData.procedureColumnOut;
				} else if (SettingsUtil.equalsIgnoreCase(safeModes[i], "b")) {
					currentMode = DatabaseMetaData.procedureColumnInOut;
				} else {
					currentMode = DatabaseMetaData.procedureColumnUnknown;
				}

				// The letter t matches none of the tests above, so it first becomes unknown and is
				// then overridden here.
				if (SettingsUtil.equalsIgnoreCase(safeModes[i], "t")) {
					currentMode = DatabaseMetaData.procedureColumnReturn;
				}

				returnModes[i] = currentMode;
			}

			return returnModes;
		} else {
			return defaultArgModes(argCount);
		}
	}

	/**
	 * With no mode data every argument is treated as IN.
	 */
	private int[] defaultArgModes(int argCount) {
		int[] returnModes = new int[argCount];
		for (int i = 0; i < argCount; i++) {
			returnModes[i] = DatabaseMetaData.procedureColumnIn;
		}
		return returnModes;
	}
}
